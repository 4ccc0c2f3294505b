/*
 * Drives a fitness record screen: a BMI gauge with a colour-coded health tip, a scrollable weight
 * line chart with heaviest, lightest and current weights in kilograms or pounds, exercise totals,
 * and a seven-day row marking days that have a history entry. initListeners looks up every view,
 * attaches click handlers and draws the BMI and the chart. onResume redraws the totals, the week
 * row and the BMI from preferences and the history database. Handler objects built with this
 * fragment reach its state through the static get, set and refresh methods, and the private seed
 * and number-parsing helpers are reached only through advanceSeed.
 */
package com.norvavel.gol.support;

import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.JSApp;
import com.norvavel.gol.widget.BMIView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class Tab extends BaseAdFragment {
    /**
     * findMinDigit4 writes this, and buildDigitSeries reads it right after each call to advance
     * its window. Being static, it is shared by every Tab instance.
     */
    public static int minDigitIndex;
    public WeightHeightDialog dataPicker;
    /**
     * These static accessors take the fragment as an argument, so the handler objects created
     * below, which hold this fragment, can reach its fields, its refresh steps and the private
     * advanceSeedStep.
     */
    public static WeightHeightDialog getDataPicker(Tab por) {
        return por.dataPicker;
    }
    /**
     * Starts at 0 and is the fallback when the preference tag_bmi_value is absent, so a value set
     * through setBmi is displayed only while that preference is missing.
     */
    public float bmi = 0f;
    public static float getBmi(Tab por) {
        return por.bmi;
    }
    public static BMIView getBmiView(Tab por) {
        return por.bmiView;
    }
    public static void refreshBmi(Tab por) {
        por.refreshBmiDisplay();
    }
    public static void refreshChart(Tab por) {
        por.refreshWeightChart();
    }
    public static void advanceSeed(Tab por) {
        por.advanceSeedStep();
    }

    /**
     * Tip texts in ascending BMI band order; refreshBmiDisplay picks index 0 for the lowest band
     * up to index 4 for the highest.
     */
    public final int[] tipStrings = new int[]{
            R.string.tip_thin,
            R.string.tip_good_body_shape,
            R.string.tip_overweight,
            R.string.tip_obese,
            R.string.tip_severe_obesity
    };

    /**
     * Each handler is built with this fragment during field initialisation, before any view
     * exists; initListeners attaches the four click listeners.
     */
    public View.OnClickListener weekGoalClickListener = new GoalClickHandler(this);
    public View.OnClickListener editTimeClickListener = new EditTimeClickHandler(this);
    public View.OnClickListener editClickListener = new EditClickHandler(this);
    public View.OnClickListener addClickListener = new ShowDialogClickListener(this);
    public WeightHeightDialog.OnSizeChangeListener valueChangeListener = new ValueChangeHandler(this);
    public AddWeightDialog.OnSaveListener unitChangeListener = new UnitChangeHandler(this);

    public String seedText = "45hsdfgsssdfgsgh";
    public int seedNumber = 678;
    public char seedChar = 'g';
    public long seedLong = 1537;
    public List<Integer> history5 = new ArrayList<Integer>();

    /**
     * Removes one leading zero per recursive call and keeps a leading minus sign. For example
     * "-007" recurses as "-07", then "-7", and returns "-7"; "000" stops at "0" because a single
     * character is kept. An empty string comes back unchanged, and "-" alone comes back as "-".
     */
    public static String stripLeadingZeros(String input) {
        boolean negative = false;
        String result = input;
        if (result.startsWith("-")) {
            negative = true;
            result = result.substring(1);
        }
        if (result.length() == 1) {
            return negative ? "-" + result : result;
        }
        if (result.startsWith("0")) {
            String next = result.substring(1);
            return stripLeadingZeros(negative ? "-" + next : next);
        }
        return negative ? "-" + result : result;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStats();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void bindData() {
    }

    @Override
    public String getFragmentTag() {
        return Tab.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    /**
     * View references filled in by initListeners; the refresh methods dereference them, so they
     * must not run before those lookups.
     */
    public LineChartView chartView;
    public BMIView bmiView;
    public ImageView editTipIcon;
    public TextView healthyTip;
    public TextView kcalNumber;
    public TextView timeNumber;
    public RelativeLayout recordLayout;
    public TextView editButton;
    public TextView addIcon;
    public TextView bmiValue;
    public TextView weekText1;
    public TextView weekText2;
    public TextView weekText3;
    public TextView weekText4;
    public TextView weekText5;
    public TextView weekText6;
    public TextView weekText7;
    public TextView currentValues;
    public TextView exerciseNumber;
    public LinearLayout editTimeLayout;
    public RelativeLayout weekGoalLayout;
    public TextView heaviestValues;
    public TextView lightestValues;
    public TextView chartNoDataView;
    public ImageView weekFinishIcon1;
    public ImageView weekFinishIcon2;
    public ImageView weekFinishIcon3;
    public ImageView weekFinishIcon4;
    public ImageView weekFinishIcon5;
    public ImageView weekFinishIcon6;
    public ImageView weekFinishIcon7;

    public TextView monLabel;
    public TextView tueLabel;
    public TextView wedLabel;
    public TextView thuLabel;
    public TextView friLabel;
    public TextView satLabel;
    public TextView sunLabel;
    /**
     * Gate for the seed helpers: while it is false, which is its starting value, validateSeed
     * returns at once and tryDecrementSeed returns false.
     */
    public boolean enabled = false;

    @Override
    public void initListeners() {
        super.initListeners();
        editTipIcon = (ImageView) rootView.findViewById(R.id.editTip);
        editButton = (TextView) rootView.findViewById(R.id.editBtn);
        bmiView = (BMIView) rootView.findViewById(R.id.bmiView);
        addIcon = (TextView) rootView.findViewById(R.id.addIcon);
        bmiValue = (TextView) rootView.findViewById(R.id.bmiValue);
        weekText1 = (TextView) rootView.findViewById(R.id.weekText1);
        weekText2 = (TextView) rootView.findViewById(R.id.weekText2);
        weekText3 = (TextView) rootView.findViewById(R.id.weekText3);
        weekText4 = (TextView) rootView.findViewById(R.id.weekText4);
        weekText5 = (TextView) rootView.findViewById(R.id.weekText5);
        weekText6 = (TextView) rootView.findViewById(R.id.weekText6);
        weekText7 = (TextView) rootView.findViewById(R.id.weekText7);
        chartView = (LineChartView) rootView.findViewById(R.id.chartView);
        healthyTip = (TextView) rootView.findViewById(R.id.healthyTip);
        kcalNumber = (TextView) rootView.findViewById(R.id.kcalNumber);
        timeNumber = (TextView) rootView.findViewById(R.id.timeNumber);
        recordLayout = (RelativeLayout) rootView.findViewById(R.id.recordLayout);
        currentValues = (TextView) rootView.findViewById(R.id.currentValues);
        exerciseNumber = (TextView) rootView.findViewById(R.id.exerciseNumber);
        editTimeLayout = (LinearLayout) rootView.findViewById(R.id.editTimeLayout);
        weekGoalLayout = (RelativeLayout) rootView.findViewById(R.id.weekGoalLayout);
        heaviestValues = (TextView) rootView.findViewById(R.id.heaviestValues);
        lightestValues = (TextView) rootView.findViewById(R.id.lightestValues);
        chartNoDataView = (TextView) rootView.findViewById(R.id.chartNoDataView);
        weekFinishIcon1 = (ImageView) rootView.findViewById(R.id.weekFinshIcon1);
        weekFinishIcon2 = (ImageView) rootView.findViewById(R.id.weekFinshIcon2);
        weekFinishIcon3 = (ImageView) rootView.findViewById(R.id.weekFinshIcon3);
        weekFinishIcon4 = (ImageView) rootView.findViewById(R.id.weekFinshIcon4);
        weekFinishIcon5 = (ImageView) rootView.findViewById(R.id.weekFinshIcon5);
        weekFinishIcon6 = (ImageView) rootView.findViewById(R.id.weekFinshIcon6);
        weekFinishIcon7 = (ImageView) rootView.findViewById(R.id.weekFinshIcon7);
        monLabel = (TextView) rootView.findViewById(R.id.tv_mon);
        tueLabel = (TextView) rootView.findViewById(R.id.tv_tue);
        wedLabel = (TextView) rootView.findViewById(R.id.tv_wed);
        thuLabel = (TextView) rootView.findViewById(R.id.tv_thu);
        friLabel = (TextView) rootView.findViewById(R.id.tv_fri);
        satLabel = (TextView) rootView.findViewById(R.id.tv_sat);
        sunLabel = (TextView) rootView.findViewById(R.id.tv_sun);

        editButton.setOnClickListener(editClickListener);
        addIcon.setOnClickListener(addClickListener);
        editTimeLayout.setOnClickListener(editTimeClickListener);
        weekGoalLayout.setOnClickListener(weekGoalClickListener);
        refreshBmiDisplay();
        refreshWeightChart();
    }

    public int tipColor = 0xFF44CEF6;
    public String tipText;

    /**
     * The stored BMI falls back to the current field value when the preference is absent. Band
     * upper bounds are 18.5, 24, 27 and 32, each inclusive, and the last band has no upper bound.
     */
    public final void refreshBmiDisplay() {
        // A stored preference replaces the field on each call.
        bmi = Prefs.getInstance().getFloat("tag_bmi_value", bmi);
        bmiView.setBMIValue(bmi);
        bmiValue.setText(String.valueOf(bmi));
        // Worked case: 22.3 is above 18.5 and at most 24, so the second band applies and
        // tipStrings[1] is shown. The second test compares against the double 18.5, which is exact
        // in float, so both tests share the same boundary.
        if (bmi <= 18.5f) {
            tipColor = 0xFF20D3D1;
            tipText = getContext().getString(tipStrings[0]);
        } else if (bmi > 18.5 && bmi <= 24f) {
            tipColor = 0xFF20D391;
            tipText = getContext().getString(tipStrings[1]);
        } else if (bmi > 24f && bmi <= 27f) {
            tipColor = 0xffffcc00;
            tipText = getContext().getString(tipStrings[2]);
        } else if (bmi > 27f && bmi <= 32f) {
            tipColor = 0xffff9000;
            tipText = getContext().getString(tipStrings[3]);
        } else if (bmi > 32f) {
            tipColor = 0xFFFF001E;
            tipText = getContext().getString(tipStrings[4]);
        }
        // A value matching no band, such as NaN, keeps the colour and text from the previous call.
        // On a first call that is the initial colour and a null text.
        healthyTip.setTextColor(tipColor);
        healthyTip.setText(tipText);
    }

    public final void refreshWeightChart() {
        // Records come from the repository on every call; a null or empty list makes the no-data
        // view visible.
        List<NumberStringHelper> entries = WeightRecordRepository.getInstance(getContext()).loadAll();

        if (entries != null && !entries.isEmpty()) {
            chartNoDataView.setVisibility(View.GONE);
        } else {
            chartNoDataView.setVisibility(View.VISIBLE);
        }
        float highest = 0f;
        // true, the default, means kilograms. When it is false, each value is multiplied by
        // 2.2046225 and rounded half-up to one decimal, so 60 kg plots as 132.3.
        boolean flag = Prefs.getInstance().getBoolean("tag_is_kg", true);
        ChartBuilder chartData = new ChartBuilder();
        for (NumberStringHelper entry : entries) {
            // Labels and values are appended in step, so index i of each list comes from the same
            // record.
            chartData.labels.add(entry.getLabel());
            float value = entry.getRatio();
            if (!flag) {
                // kilograms to pounds
                BigDecimal b = new BigDecimal(value * 2.2046225f);
                value = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
            chartData.floatValues.add(value);
            // highest is the largest plotted value after any unit conversion; because it starts at
            // 0, it stays 0 when no value is positive.
            if (highest < value) {
                highest = value;
            }
        }
        // The builder steps run in this order before createSeries makes the single coloured line,
        // which is then handed back as a one-element list.
        chartData.populateSeries();
        chartData.populateItems();
        chartData.applyLegend();
        chartData.applyDefaults();
        Line seriesData = chartData.createSeries(0xFFFF0084);
        List<Line> seriesList = new ArrayList<>();
        seriesList.add(seriesData);
        chartData.setSeries(seriesList);

        chartView.setLineChartData(chartData.legendSettings);
        chartView.setInteractive(true);
        // Zoom and container scroll are both horizontal, so the user pans along the records at up
        // to twice the magnification.
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setMaxZoom(2f);
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        // A copy of the maximum viewport is edited, so the chart's own viewport changes only
        // through the setMaximumViewport call below.
        Viewport viewport = new Viewport(chartView.getMaximumViewport());
        // When some value is above 0, the y range runs from 0 to the highest value, for example 0
        // to 72.5; otherwise the computed range is kept.
        if (highest > 0) {
            viewport.top = highest;
            viewport.bottom = 0f;
        }
        // The chart opens on x from 0 to 10 and scrolls over every record. Zoom is capped at 2x,
        // so with more than 21 records the opening range widens to half of them.
        viewport.left = 0;
        // With few records, the maximum right edge is raised to 10, so the opening 0 to 10 window
        // set below still lies inside the scrollable range.
        viewport.right = Math.max(10f, viewport.right);
        chartView.setMaximumViewport(viewport);
        viewport.right = 10f;
        chartView.setCurrentViewport(viewport);

        String heaviestStr, lightestStr, currentStr;
        // Stored figures are treated as kilograms and each defaults to 0, which prints as "0.0
        // KG".
        float heaviest = Prefs.getInstance().getFloat("tag_heaviest", 0f);
        float lightest = Prefs.getInstance().getFloat("tag_lightest", 0f);
        float current = Prefs.getInstance().getFloat("tag_current_weight", 0f);
        if (flag) {
            heaviestStr = heaviest + " KG";
            lightestStr = lightest + " KG";
            currentStr = current + " KG";
        } else {
            // Same conversion as the chart, so 50 kg shows as 110.2 LB.
            BigDecimal heaviest2 = new BigDecimal(heaviest * 2.2046225f);
            heaviest = heaviest2.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            heaviestStr = heaviest + " LB";

            BigDecimal lightest2 = new BigDecimal(lightest * 2.2046225f);
            lightest = lightest2.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            lightestStr = lightest + " LB";

            BigDecimal current2 = new BigDecimal(current * 2.2046225f);
            current = current2.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            currentStr = current + " LB";
        }
        SpannableString spannableString = new SpannableString(heaviestStr);
        SpannableString lightestString = new SpannableString(lightestStr);
        SpannableString currentString = new SpannableString(currentStr);

        // Every string ends in a two-letter unit, so the spans from length minus 2 to length
        // shrink "KG" or "LB" to 12sp and grey it, and the number keeps the view's own style.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#8c8c8e"));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtils.spToPx(JSApp.getApp(), 12f));
        spannableString.setSpan(sizeSpan, heaviestStr.length() - 2, heaviestStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, heaviestStr.length() - 2, heaviestStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpanLightest = new AbsoluteSizeSpan(DisplayUtils.spToPx(JSApp.getApp(), 12f));
        lightestString.setSpan(sizeSpanLightest, lightestStr.length() - 2, lightestStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        lightestString.setSpan(colorSpan, lightestStr.length() - 2, lightestStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan sizeSpanCurrent = new AbsoluteSizeSpan(DisplayUtils.spToPx(JSApp.getApp(), 12f));
        currentString.setSpan(sizeSpanCurrent, currentStr.length() - 2, currentStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentString.setSpan(colorSpan, currentStr.length() - 2, currentStr.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        heaviestValues.setText(spannableString);
        lightestValues.setText(lightestString);
        currentValues.setText(currentString);
    }

    public final void refreshStats() {
        int totalExercise = Prefs.getInstance().getInt("tag_total_exercise_number", 0);
        exerciseNumber.setText(String.valueOf(totalExercise));
        int totalKal = Prefs.getInstance().getInt("tag_total_exercise_kcal", 0);
        kcalNumber.setText(String.valueOf(totalKal));
        int totalTime = Prefs.getInstance().getInt("tag_total_exercise_time", 0);
        timeNumber.setText(String.valueOf(totalTime));

        List<ScheduleItem> items = DateUtils.getScheduleItems();
        List<StateHolder> entries = HistoryDatabase.getInstance(AppContext.getContext()).queryHistory();
        // An item is marked selected when any history entry has the same label, and the break
        // stops at the first match. Selection is only ever set to true here.
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                ScheduleItem item = items.get(i);
                for (StateHolder entry : entries) {
                    if (item.getLabel().equals(entry.getLabel())) {
                        DebugLog.logError("TAG", item.getLabel() + "ymd: 匹配" + entry.getLabel());
                        item.setSelected(true);
                        break;
                    }
                }
                int visibility = 0;
                // Position i drives the i-th week text, the day label (monLabel at 0 through
                // sunLabel at 6) and the matching finish icon. A selected day shows its icon;
                // otherwise the icon is GONE and takes no space. Positions past 6 hit default and
                // change nothing.
                switch (i) {
                    case 0:
                        weekText1.setText(item.getTitle());
                        weekText1.setSelected(item.isSelected());
                        monLabel.setSelected(item.isSelected());
                        visibility = item.isSelected() ? View.VISIBLE : View.GONE;
                        weekFinishIcon1.setVisibility(visibility);
                        break;
                    case 1:
                        weekText2.setText(item.getTitle());
                        weekText2.setSelected(item.isSelected());
                        tueLabel.setSelected(item.isSelected());
                        visibility = item.isSelected() ? View.VISIBLE : View.GONE;
                        weekFinishIcon2.setVisibility(visibility);
                        break;
                    case 2:
                        weekText3.setText(item.getTitle());
                        weekText3.setSelected(item.isSelected());
                        wedLabel.setSelected(item.isSelected());
                        visibility = item.isSelected() ? View.VISIBLE : View.GONE;
                        weekFinishIcon3.setVisibility(visibility);
                        break;
                    case 3:
                        weekText4.setText(item.getTitle());
                        weekText4.setSelected(item.isSelected());
                        thuLabel.setSelected(item.isSelected());
                        visibility = item.isSelected() ? View.VISIBLE : View.GONE;
                        weekFinishIcon4.setVisibility(visibility);
                        break;
                    case 4:
                        weekText5.setText(item.getTitle());
                        weekText5.setSelected(item.isSelected());
                        friLabel.setSelected(item.isSelected());
                        visibility = item.isSelected() ? View.VISIBLE : View.GONE;
                        weekFinishIcon5.setVisibility(visibility);
                        break;
                    case 5:
                        weekText6.setText(item.getTitle());
                        weekText6.setSelected(item.isSelected());
                        satLabel.setSelected(item.isSelected());
                        visibility = item.isSelected() ? View.VISIBLE : View.GONE;
                        weekFinishIcon6.setVisibility(visibility);
                        break;
                    case 6:
                        weekText7.setText(item.getTitle());
                        weekText7.setSelected(item.isSelected());
                        sunLabel.setSelected(item.isSelected());
                        visibility = item.isSelected() ? View.VISIBLE : View.GONE;
                        weekFinishIcon7.setVisibility(visibility);
                        break;
                    default:
                        break;
                }
            }
        }
        // The BMI is redrawn last, so a value stored while the fragment was paused appears on
        // resume.
        refreshBmiDisplay();
    }

    /**
     * Any exception from incrementSeed is discarded, so none reaches the handler that called
     * advanceSeed.
     */
    private void advanceSeedStep() {
        try {
            incrementSeed();
        } catch (Exception e) {
            // ignored
        }
    }

    private void incrementSeed() {
        try {
            seedLong += 1;
        } catch (Exception e) {
            // The handler goes on to validateSeed only when seedText is non-empty, equals the
            // exception's string form and the gate is enabled.
            if (!TextUtils.isEmpty(seedText) && seedText.equals(e.toString())) {
                if (enabled) {
                    validateSeed();
                }
            }
        }
    }

    private void stepSeedState() {
        // The branches are tested in order and at most one runs. In the first, countGroups2 on
        // {12, 323, 23} gives 1 and medianOfSortedArrays on the two arrays gives 167.5, so
        // seedNumber becomes 1 and seedLong becomes 166.
        if (history5.size() > seedLong && history5.get(0) == seedNumber) {
            int[] x = new int[]{12, 323, 23};
            seedNumber = countGroups2(x);
            int[] y = new int[]{66, 2, 6744};
            seedLong = (long) (medianOfSortedArrays(x, y) - 1);
        } else if (seedLong == (seedNumber + seedChar) && enabled) {
            // Reached when seedLong equals seedNumber plus seedChar's character code and the gate
            // is on; the parse of a fixed string is then appended to history5.
            seedNumber = parseSafeInt(seedText);
            history5.add(parseIntSafe5("asdge5gsdfgsdgs"));
        } else if (seedText.length() + seedNumber == (history5.size() + seedLong)) {
            // The third branch replaces seedText and appends three values: seedNumber, the new
            // text length, and the list size taken after those two adds, for example 2 when the
            // list started empty.
            seedText = buildSeries(seedText, seedNumber);
            history5.add(seedNumber);
            history5.add(seedText.length());
            history5.add(history5.size());
        }
    }

    /**
     * Parses a leading integer. Spaces (only ' ') are skipped, one '+' or '-' is read, then digits
     * are read up to the first other character, and the result is clamped to the int range. For
     * example "  -42abc" gives -42, "2147483648" gives Integer.MAX_VALUE, and empty, blank or
     * sign-only input gives 0.
     */
    private int parseIntSafe5(String s) {
        if (s.isEmpty()) return 0;
        char[] chars = s.toCharArray();
        long value = 0;
        int stringLength = s.length();
        int i = 0;

        while (i < stringLength && chars[i] == ' ') i++;

        int sign = +1;
        if (i < stringLength && chars[i] == '+') {
            i++;
        } else if (i < stringLength && chars[i] == '-') {
            sign = -1;
            i++;
        }
        while (i < stringLength) {
            if (chars[i] < '0' || chars[i] > '9') break;
            // Checking before each further digit keeps value below about ten times the int range,
            // so the long itself cannot overflow.
            if (value != (int) value) {
                return sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            }
            value = value * 10 + (chars[i] - '0');
            i++;
        }
        // The final check catches a value pushed out of range by the last digit; "-2147483648"
        // also lands here and returns Integer.MIN_VALUE, which is the same number.
        return value != (int) value
                ? (sign == 1 ? Integer.MAX_VALUE : Integer.MIN_VALUE)
                : (int) (value * sign);
    }

    /**
     * Every character must be a decimal digit, otherwise Integer.parseInt throws
     * NumberFormatException. Returns the smallest digit and stores the index of its first
     * occurrence in minDigitIndex. For example, "3152" gives 1 at index 1.
     */
    private static String findMinDigit4(String str) {
        int min = Integer.MAX_VALUE;
        char[] chars = str.toCharArray();
        for (char c : chars) {
            int num = Integer.parseInt(String.valueOf(c));
            // Integer.min exists only from API 24, so Math.min is used below that. For empty input
            // min stays Integer.MAX_VALUE, no index matches and minDigitIndex keeps its old value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                min = Integer.min(min, num);
            } else {
                min = Math.min(min, num);
            }
        }
        for (int i = 0; i < str.toCharArray().length; i++) {
            if (Integer.parseInt(String.valueOf(str.toCharArray()[i])) == min) {
                minDigitIndex = i;
                break;
            }
        }
        return String.valueOf(min);
    }

    /**
     * Replaces seedText with mutateSeedChar's string, which also changes seedChar, and returns the
     * constant that validateSeed stores as seedNumber.
     */
    private int resetSeedText() {
        seedText = mutateSeedChar();
        return 11;
    }

    /**
     * Returns false unless seedNumber equals seedChar's character code and the gate is on;
     * otherwise it decrements seedLong and returns true.
     */
    private boolean tryDecrementSeed() {
        if (seedNumber != seedChar || !enabled) return false;
        try {
            seedLong -= 1;
        } catch (Exception e) {
            if (-2670 == e.toString().length()) {
                stepSeedState();
            }
        }
        return true;
    }

    /**
     * Drops leading '0' characters and returns "0" for empty or all-zero input, so "0070" gives
     * "70" and "000" gives "0". Input that does not start with '0' comes back as it is, and signs
     * get no special handling.
     */
    private static String stripLeadingZeros4(String wordString) {
        String cWord = wordString;
        if ("".equals(cWord)) return "0";
        if (cWord.startsWith("0")) {
            StringBuilder cString = new StringBuilder();
            char[] words = cWord.toCharArray();
            boolean leadingHead = false;
            for (char word : words) {
                if (!leadingHead) {
                    if ('0' != word) {
                        leadingHead = true;
                    }
                }
                if (leadingHead) {
                    cString.append(word);
                }
            }
            if ("".equals(cString.toString())) return "0";
            cWord = cString.toString();
        }
        return cWord;
    }

    private String buildSeries(String text, int offset) {
        return buildDigitSeries(text, offset);
    }

    /**
     * resetSeedText runs first, so the comparison uses the new seedNumber and seedText. Because
     * tryDecrementSeed comes first in the &&, seedLong is compared after its decrement, and a
     * false result skips that comparison.
     */
    private void validateSeed() {
        try {
            if (!enabled) return;
            seedNumber = resetSeedText();
            if (seedNumber + seedText.length() == seedLong - history5.size()) {
                enabled = tryDecrementSeed() && (seedNumber == seedLong);
            }
        } catch (Exception e) {
            // Any exception is recorded in history5 as the length of its string form.
            history5.add(e.toString().length());
        }
    }

    /**
     * Both arrays must be sorted ascending. The shorter array is binary-searched for a cut i, with
     * j = (m + n + 1) / 2 - i in the other, until each left element is at most each right one. An
     * odd total returns the largest left value; an even total averages it with the smallest right
     * value. Example: {2} and {1, 3} settle at i = 1, j = 1 and return 2.
     */
    private static double medianOfSortedArrays(int[] nums1, int[] nums2) {
        int m = nums1.length;
        int n = nums2.length;
        if (m > n) {
            int[] tmpp = nums1;
            nums1 = nums2;
            nums2 = tmpp;
            m = nums1.length;
            n = nums2.length;
        }
        int imin = 0, imax = m, mm = (m + n + 1) / 2;
        while (imin <= imax) {
            int i = (imin + imax) / 2, j = mm - i;
            if (i < imax && nums2[j - 1] > nums1[i]) {
                imin = i + 1;
                continue;
            } else if (i > imin && nums1[i - 1] > nums2[j]) {
                imax = i - 1;
                continue;
            }
            int maxLeft;
            if (i == 0) {
                maxLeft = nums2[j - 1];
            } else if (j == 0) {
                maxLeft = nums1[i - 1];
            } else {
                maxLeft = Math.max(nums1[i - 1], nums2[j - 1]);
            }
            if ((m + n) % 2 == 1) return maxLeft;
            double minRight;
            if (i == m) {
                minRight = nums2[j];
            } else if (j == n) {
                minRight = nums1[i];
            } else {
                minRight = Math.min(nums2[j], nums1[i]);
            }
            return (maxLeft + minRight) / 2.0;
        }
        return 0;
    }

    /**
     * Treats dom[i] as the farthest step allowed from index i and counts the steps a greedy walk
     * takes towards the last index. end tracks the farthest reach so far; each time i reaches the
     * boundary start, one step is counted and the boundary moves to end. Example: {2, 3, 1, 1, 4}
     * counts at i = 0 and i = 2, giving 2, and arrays of length 0 or 1 give 0.
     */
    private static int countGroups2(int[] dom) {
        int count = 0, end = 0, start = 0;
        for (int i = 0; i < dom.length - 1; i++) {
            end = Math.max(end, dom[i] + i);
            if (i == start) {
                count += 1;
                start = end;
            }
        }
        return count;
    }

    /**
     * Removes length digits to leave the smallest number. Each round takes the smallest digit in a
     * window that still leaves enough digits after it, and the next window starts just past that
     * digit, using minDigitIndex. Example: "1432219" with 3 uses the windows "1432", "4322", "21"
     * and "9" and returns "1219". Removing all the digits or more returns "0".
     */
    private static String buildDigitSeries(String string, int length) {
        if (string.length() <= length) {
            return "0";
        }
        StringBuilder s = new StringBuilder();
        int start = 0;
        for (int i = 0; i < string.length() - length; i++) {
            s.append(findMinDigit4(string.substring(start, length + 1 + i)));
            start += 1;
            start += (minDigitIndex);
        }
        return stripLeadingZeros4(s.toString());
    }

    /**
     * A sign is kept only as the first character, with '-' retained and '+' dropped; digits are
     * then taken up to the first other character or a later sign. Length checks after zero
     * stripping let at most 11 digits reach Long.parseLong, and the result is then clamped to int.
     * Example: "  -00123x" gives -123, while an empty or sign-only result makes parseLong throw
     * and returns 0.
     */
    private int parseSafeInt(String c) {
        char[] chars = c.trim().toCharArray();
        String str = "";
        boolean leadingNum = true;
        for (char aChar : chars) {
            if ('-' == aChar) {
                if (leadingNum) {
                    str += aChar;
                } else {
                    break;
                }
            } else if ('+' == aChar) {
                if (!leadingNum) {
                    break;
                }
            } else if (!isDigit3(aChar)) {
                break;
            } else {
                str += aChar;
            }
            leadingNum = false;
        }
        try {
            String result = stripLeadingZeros(str);
            if (result.startsWith("-") && result.length() > 12) {
                return Integer.MIN_VALUE;
            }
            if (!result.startsWith("-") && result.length() > 11) {
                return Integer.MAX_VALUE;
            }
            long ret = Long.parseLong(result);
            if (ret - Integer.MAX_VALUE > 0) {
                return Integer.MAX_VALUE;
            } else {
                if (ret - Integer.MIN_VALUE < 0) {
                    return Integer.MIN_VALUE;
                }
            }
            return (int) ret;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Accepts only the ASCII digits '0' to '9', unlike Character.isDigit, which also accepts other
     * Unicode digits.
     */
    private boolean isDigit3(char cc) {
        return ('0' == cc
                || '1' == cc
                || '2' == cc
                || '3' == cc
                || '4' == cc
                || '5' == cc
                || '6' == cc
                || '7' == cc
                || '8' == cc
                || '9' == cc);
    }

    /**
     * Sets seedChar to 't' and returns the fixed text that resetSeedText stores as seedText.
     */
    private String mutateSeedChar() {
        seedChar = 't';
        return "fasda";
    }

    /**
     * Both setters return the value they store, so a caller can assign it and use it in one
     * expression.
     */
    public static WeightHeightDialog setDataPicker(Tab por, WeightHeightDialog dialog) {
        por.dataPicker = dialog;
        return dialog;
    }

    public static float setBmi(Tab por, float bmi) {
        por.bmi = bmi;
        return bmi;
    }
}
