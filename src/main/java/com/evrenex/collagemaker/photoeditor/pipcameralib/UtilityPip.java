/*
 * Static tables of drawable resource ids and float values for the picture-in-picture feature. The
 * two mask and shade arrays and the preview array each hold 35 entries in the same order, so one
 * index picks a preview, its mask and its shade together. The float array holds 70 values, two for
 * each of those 35 entries, so all four arrays must change together to stay aligned.
 */
package com.evrenex.collagemaker.photoeditor.pipcameralib;

import com.evrenex.collagemaker.R;

public class UtilityPip {

    /**
     * Holds 35 preview drawables, numbered 000 to 034. Index i here should name the same design as
     * index i in maskIdList and shadeIdList, so an insertion in one array must be made at the same
     * place in the others.
     */
    public static final int[] pipRecyclerIdArray = {
            R.drawable.pip_recylcer_000, R.drawable.pip_recylcer_001,
            R.drawable.pip_recylcer_002, R.drawable.pip_recylcer_003,
            R.drawable.pip_recylcer_004, R.drawable.pip_recylcer_005,
            R.drawable.pip_recylcer_006, R.drawable.pip_recylcer_007,
            R.drawable.pip_recylcer_008, R.drawable.pip_recylcer_009,
            R.drawable.pip_recylcer_010, R.drawable.pip_recylcer_011,
            R.drawable.pip_recylcer_012, R.drawable.pip_recylcer_013,
            R.drawable.pip_recylcer_014, R.drawable.pip_recylcer_015,
            R.drawable.pip_recylcer_016, R.drawable.pip_recylcer_017,
            R.drawable.pip_recylcer_018, R.drawable.pip_recylcer_019,
            R.drawable.pip_recylcer_020, R.drawable.pip_recylcer_021,
            R.drawable.pip_recylcer_022, R.drawable.pip_recylcer_023,
            R.drawable.pip_recylcer_024, R.drawable.pip_recylcer_025,
            R.drawable.pip_recylcer_026, R.drawable.pip_recylcer_027,
            R.drawable.pip_recylcer_028, R.drawable.pip_recylcer_029,
            R.drawable.pip_recylcer_030, R.drawable.pip_recylcer_031,
            R.drawable.pip_recylcer_032, R.drawable.pip_recylcer_033,
            R.drawable.pip_recylcer_034};

    /**
     * Holds 35 mask drawables in the same order as shadeIdList: bubble, then beer mug, then lens,
     * and so on, ending with the empty milk bottle. A mask and its shade share one index, so
     * reordering either list alone puts the wrong shade over each mask.
     */
    public static final int[] maskIdList = {R.drawable.mask_bubble, R.drawable.mask_beer_mug,
            R.drawable.mask_lens, R.drawable.mask_phone_cam,
            R.drawable.mask_one_hand, R.drawable.mask_color_bottle,
            R.drawable.mask_fish_bowl, R.drawable.mask_water_bottle,
            R.drawable.mask_wine, R.drawable.mask_love_potion,
            R.drawable.mask_love_hands, R.drawable.mask_red_bottle,
            R.drawable.mask_water_drop, R.drawable.mask_macbook,
            R.drawable.mask_makeup_mirror, R.drawable.mask_lab,
            R.drawable.mask_milk_bottle, R.drawable.mask_oil_lamp,
            R.drawable.mask_glass_water, R.drawable.mask_steam_window,
            R.drawable.mask_water_heart, R.drawable.mask_dropplet,
            R.drawable.mask_peeling, R.drawable.mask_calendar,
            R.drawable.mask_book, R.drawable.mask_light_bulb,
            R.drawable.mask_cam_rec, R.drawable.mask_car_mirror,
            R.drawable.mask_alarm_clock, R.drawable.mask_jar,
            R.drawable.mask_coffee_love, R.drawable.mask_big_bottle,
            R.drawable.mask_flame_heart, R.drawable.mask_dropplet_trans, R.drawable.mask_empty_milk_bottle};
    /**
     * Holds 35 shade drawables, one for each mask at the same index. A few resource names differ
     * slightly from their mask, such as steam glass against steam window and the last bottle name,
     * but they still line up by position.
     */
    public static final int[] shadeIdList =  {
            R.drawable.shade_bubble, R.drawable.shade_beer_mug,
            R.drawable.shade_lens, R.drawable.shade_phone_cam, R.drawable.shade_one_hand,
            R.drawable.shade_color_bottle, R.drawable.shade_fish_bowl, R.drawable.shade_water_bottle,
            R.drawable.shade_wine, R.drawable.shade_love_potion, R.drawable.shade_love_hands,
            R.drawable.shade_red_bottle, R.drawable.shade_water_drop, R.drawable.shade_macbook,
            R.drawable.shade_makeup_mirror, R.drawable.shade_lab, R.drawable.shade_milk_bottle,
            R.drawable.shade_oil_lamp, R.drawable.shade_glass_water, R.drawable.shade_steam_glass,
            R.drawable.shade_water_heart, R.drawable.shade_droplet, R.drawable.shade_peeling,
            R.drawable.shade_calendar, R.drawable.shade_book, R.drawable.shade_light_bulb,
            R.drawable.shade_cam_rec, R.drawable.shade_car_mirror, R.drawable.shade_alarm_clock,
            R.drawable.shade_jar,R.drawable.shade_coffee_love,R.drawable.shade_big_bottle,
            R.drawable.shade_flame_heart,R.drawable.shade_dropplet_trans,R.drawable.shade_empty_milk_bottle6};
    /**
     * Holds 70 floats, exactly twice the 35 entries of each drawable array above. Adding or
     * removing a design therefore means adding or removing two values here as well, or the values
     * after that point no longer line up with their index.
     */
    public static final float[] pos = {223, 222,49, 136, 192, 224, 176,
            84, 4, 74, 41, 232, 48, 278, 48, 250, 303, 22, 14, 160, 194, 261,
            124, 308, 118, 240, 125, 105, 243,85, 100, 189, 303, 220, 113, 266,
            146, 215, 11, 0, 122, 151, 163,50, 130, 165, 220, 274, 0, 111, 143,
            145, 128, 211,48, 243, 77, 140, 93, 179, 165, 35, 154, 276, 140,
            220, 163, 142,30, 21};
}
