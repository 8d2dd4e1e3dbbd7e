/*
 * Holds attribute index constants and attribute id arrays for styled attributes. Each int[] lists
 * attribute ids, and each named int gives the position of one attribute in its array. The named
 * ints are used as index arguments when reading a TypedArray obtained with that array.
 */
package com.calvetec.battery;

public final class ResourceIds {
  /**
   * Groups each styleable array with its index constants. The names follow the pattern
   * ArrayName_attributeName.
   */
  public static final class Styleable {
    /**
     * Indices 0 to 2 address AdsAttrs in the order size, sizes, unit id.
     */
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    /**
     * Three ids, one for each AdsAttrs index above. The order of the entries must match those
     * indices.
     */
    public static final int[] AdsAttrs = {
        0x7f010004, 0x7f010005, 0x7f010006 };
    public static final int ArcProgress_arc_angle = 1;
    public static final int ArcProgress_arc_bottom_text = 11;
    public static final int ArcProgress_arc_bottom_text_size = 12;
    public static final int ArcProgress_arc_finished_color = 5;
    public static final int ArcProgress_arc_max = 3;
    /**
     * ArcProgress indices run from 0 to 12 over a 13-entry array, and arc_progress is its first
     * entry.
     */
    public static final int ArcProgress_arc_progress = 0;
    public static final int ArcProgress_arc_stroke_width = 2;
    public static final int ArcProgress_arc_suffix_text = 8;
    public static final int ArcProgress_arc_suffix_text_padding = 10;
    public static final int ArcProgress_arc_suffix_text_size = 9;
    public static final int ArcProgress_arc_text_color = 7;
    public static final int ArcProgress_arc_text_size = 6;
    public static final int ArcProgress_arc_unfinished_color = 4;
    /**
     * Thirteen entries. Inserting or reordering one would shift every ArcProgress_ index that
     * follows it.
     */
    public static final int[] ArcProgress = {
        0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
        0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
        0x7f010011, 0x7f010012, 0x7f010013 };
    public static final int CirclePageIndicator_android_background = 1;
    /**
     * The two platform attributes come first, orientation at 0 and background at 1, ahead of the
     * app's own ids.
     */
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 4;
    public static final int CirclePageIndicator_pageColor = 5;
    public static final int CirclePageIndicator_radius = 6;
    public static final int CirclePageIndicator_snap = 7;
    public static final int CirclePageIndicator_strokeColor = 8;
    /**
     * strokeWidth is 3, the fourth entry, so the index order differs from the order in which these
     * constants are declared.
     */
    public static final int CirclePageIndicator_strokeWidth = 3;
    public static final int[] CirclePageIndicator = {
        android.R.attr.orientation, android.R.attr.background,
        0x7f010000, 0x7f010002, 0x7f010014, 0x7f010015,
        0x7f010016, 0x7f010017, 0x7f010018 };
    public static final int CircleProgress_circle_finished_color = 3;
    public static final int CircleProgress_circle_max = 1;
    public static final int CircleProgress_circle_prefix_text = 6;
    public static final int CircleProgress_circle_progress = 0;
    public static final int CircleProgress_circle_suffix_text = 7;
    public static final int CircleProgress_circle_text_color = 5;
    public static final int CircleProgress_circle_text_size = 4;
    public static final int CircleProgress_circle_unfinished_color = 2;
    /**
     * Eight entries, for indices 0 to 7.
     */
    public static final int[] CircleProgress = {
        0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
        0x7f01001e, 0x7f01001f, 0x7f010020 };
    public static final int DonutProgress_donut_background_color = 10;
    public static final int DonutProgress_donut_finished_color = 3;
    public static final int DonutProgress_donut_finished_stroke_width = 4;
    public static final int DonutProgress_donut_inner_bottom_text = 11;
    public static final int DonutProgress_donut_inner_bottom_text_color = 13;
    public static final int DonutProgress_donut_inner_bottom_text_size = 12;
    public static final int DonutProgress_donut_max = 1;
    public static final int DonutProgress_donut_prefix_text = 8;
    public static final int DonutProgress_donut_progress = 0;
    public static final int DonutProgress_donut_suffix_text = 9;
    public static final int DonutProgress_donut_text_color = 7;
    public static final int DonutProgress_donut_text_size = 6;
    public static final int DonutProgress_donut_unfinished_color = 2;
    public static final int DonutProgress_donut_unfinished_stroke_width = 5;
    /**
     * Fourteen entries, for indices 0 to 13.
     */
    public static final int[] DonutProgress = {
        0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
        0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
        0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e };
    public static final int IconPreferenceScreen_icon_pref = 0;
    /**
     * A single entry, addressed by IconPreferenceScreen_icon_pref at 0.
     */
    public static final int[] IconPreferenceScreen = {
        0x7f01002f };
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] LoadingImageView = {
        0x7f010030, 0x7f010031, 0x7f010032 };
    /**
     * Theme-level style references for the three progress views, with arcProgressStyle last at 2.
     */
    public static final int Themes_arcProgressStyle = 2;
    public static final int Themes_circleProgressStyle = 0;
    public static final int Themes_donutProgressStyle = 1;
    public static final int[] Themes = {
        0x7f010033, 0x7f010034, 0x7f010035 };
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
    /**
     * Six entries. TitlePageIndicatorStyle is at 3 and TabPageIndicatorStyle at 4, so the
     * constants above are not listed in index order.
     */
    public static final int[] ViewPagerIndicator = {
        0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a,
        0x7f01003b };
  }
}
