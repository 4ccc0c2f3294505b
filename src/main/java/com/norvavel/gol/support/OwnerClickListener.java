/*
 * Click handler for the add-weight dialog that acts only while the dialog's flag is set. It clears
 * the flag, so later clicks do nothing until the flag is set again. It then rewrites the weight
 * field through the regex replacements and moves the cursor to the end.
 */
package com.norvavel.gol.support;

import android.view.View;

/**
 * 类：OwnerClickListener
 * 作用：实现视图点击事件接口，用于监听AddWeightDialog中的视图点击事件。
 */
public class OwnerClickListener implements View.OnClickListener {
    public final AddWeightDialog owner;

    public OwnerClickListener(AddWeightDialog owner) {
        this.owner = owner;
    }

    /**
     * 方法：onClick
     * 作用：处理点击事件，当视图被点击时执行相应的操作。
     * @param v 被点击的视图。
     */
    @Override
    public void onClick(View v) {
        if (AddWeightDialog.isEnabled(owner)) {
            // 清除标记，并重新设置输入框的文本
            AddWeightDialog.setEnabled(owner, false);
            String s = AddWeightDialog.getWeightEditText(owner).getText().toString();
            String reg = "";
            String weight = s.replaceAll(reg, "").replaceAll("", "");
            AddWeightDialog.getWeightEditText(owner).setText(weight);
            // Using the new text's length puts the cursor after its last character.
            AddWeightDialog.getWeightEditText(owner).setSelection(weight.length());
        }
    }
}
