/*
 * Click handler that opens a FinishMorePopup for the held activity, dropped down below the
 * activity's pop-point view.
 */
package com.norvavel.gol.support;

import android.annotation.TargetApi;
import android.view.View;

import com.norvavel.gol.wu9.activitys.FinishFemActivity_91p;

public class PopupClickListener implements View.OnClickListener {

   public final FinishFemActivity_91p activity;

   public PopupClickListener(FinishFemActivity_91p finishFemActivity_91p) {
      this.activity = finishFemActivity_91p;
   }

   @Override
   @TargetApi(19)
   public void onClick(View view) {
      // 8388611 is Gravity.START. The showAsDropDown overload that takes a gravity needs API 19,
      // hence the @TargetApi.
      new FinishMorePopup(activity).showAsDropDown(FinishFemActivity_91p.getPopPoint(this.activity), 0, 0, 8388611);
   }
}
