/*
 * Holds the resource identifiers of package com.example.zslibrary as plain int constants, sorted
 * into nine nested holder classes by kind: attributes, strings, integers, view ids, drawables,
 * dimensions, colors, booleans and arrays. Callers pick a constant such as R2.string.cancel and
 * pass it to Android's Resources, Context, View or TypedArray lookups, which turn the id into the
 * real text, size, color, drawable or view. Nothing changes at run time, and nothing has to be
 * called first, because every member is a static final int with a literal value. Each holder's
 * values form one block of consecutive numbers, and no two holders' blocks overlap.
 */
package com.example.zslibrary;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Declares only nested holders and no fields of its own, and it is final, so it serves as a
 * namespace that is never subclassed. Every field below is a public static final int with a
 * literal initializer, so Java treats it as a compile-time constant. The value is copied into each
 * class that reads it, it can be a switch case label or an annotation argument, and an edited
 * value reaches already compiled callers only after they are rebuilt. The same simple name can
 * appear in several holders with different values, so the holder is part of what picks the id.
 */
public final class R2 {

    /**
     * Attribute ids are the keys a theme, style or TypedArray lookup uses, so these values belong
     * where an attribute is asked for and not where a layout, string or view id is wanted. The
     * holder has 461 fields, from 2130968577 to 2130969037: 2130969037 − 2130968577 = 460 steps,
     * plus the first value. Values rise by one per field in declaration order.
     */
    public static final class attr {
        @AttrRes
        public static final int actionBarDivider = 2130968577;
        @AttrRes
        public static final int actionBarItemBackground = 2130968578;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968579;
        @AttrRes
        public static final int actionBarSize = 2130968580;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968581;
        @AttrRes
        public static final int actionBarStyle = 2130968582;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968583;
        @AttrRes
        public static final int actionBarTabStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968585;
        @AttrRes
        public static final int actionBarTheme = 2130968586;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968587;
        @AttrRes
        public static final int actionButtonStyle = 2130968588;
        @AttrRes
        public static final int actionDropDownStyle = 2130968589;
        @AttrRes
        public static final int actionLayout = 2130968590;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968591;
        @AttrRes
        public static final int actionMenuTextColor = 2130968592;
        @AttrRes
        public static final int actionModeBackground = 2130968593;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968594;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968595;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968596;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968597;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968598;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968599;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968600;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968601;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968602;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968603;
        @AttrRes
        public static final int actionModeStyle = 2130968604;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968605;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968606;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968607;
        @AttrRes
        public static final int actionProviderClass = 2130968608;
        @AttrRes
        public static final int actionViewClass = 2130968609;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968610;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968611;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968612;
        @AttrRes
        public static final int alertDialogStyle = 2130968613;
        @AttrRes
        public static final int alertDialogTheme = 2130968614;
        @AttrRes
        public static final int allowStacking = 2130968615;
        @AttrRes
        public static final int alpha = 2130968616;
        @AttrRes
        public static final int alphabeticModifiers = 2130968617;
        @AttrRes
        public static final int arrowHeadLength = 2130968618;
        @AttrRes
        public static final int arrowShaftLength = 2130968619;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968620;
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968621;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968622;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968623;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968624;
        @AttrRes
        public static final int autoSizeTextType = 2130968625;
        /**
         * Attribute names here are bare lowercase words, and some of them also occur in other
         * holders. Reading the wrong holder still compiles, because every field is an int, so the
         * holder prefix is what keeps the kinds apart.
         */
        @AttrRes
        public static final int background = 2130968626;
        @AttrRes
        public static final int backgroundSplit = 2130968627;
        @AttrRes
        public static final int backgroundStacked = 2130968628;
        @AttrRes
        public static final int backgroundTint = 2130968629;
        @AttrRes
        public static final int backgroundTintMode = 2130968630;
        @AttrRes
        public static final int barLength = 2130968631;
        @AttrRes
        public static final int behavior_autoHide = 2130968632;
        @AttrRes
        public static final int behavior_hideable = 2130968633;
        @AttrRes
        public static final int behavior_overlapTop = 2130968634;
        @AttrRes
        public static final int behavior_peekHeight = 2130968635;
        @AttrRes
        public static final int behavior_skipCollapsed = 2130968636;
        @AttrRes
        public static final int borderWidth = 2130968637;
        @AttrRes
        public static final int borderlessButtonStyle = 2130968638;
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130968639;
        @AttrRes
        public static final int bottomSheetStyle = 2130968640;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130968641;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968642;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968643;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968644;
        @AttrRes
        public static final int buttonBarStyle = 2130968645;
        @AttrRes
        public static final int buttonGravity = 2130968646;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130968647;
        @AttrRes
        public static final int buttonStyle = 2130968648;
        @AttrRes
        public static final int buttonStyleSmall = 2130968649;
        @AttrRes
        public static final int buttonTint = 2130968650;
        @AttrRes
        public static final int buttonTintMode = 2130968651;
        @AttrRes
        public static final int cardBackgroundColor = 2130968652;
        @AttrRes
        public static final int cardCornerRadius = 2130968653;
        @AttrRes
        public static final int cardElevation = 2130968654;
        @AttrRes
        public static final int cardMaxElevation = 2130968655;
        @AttrRes
        public static final int cardPreventCornerOverlap = 2130968656;
        @AttrRes
        public static final int cardUseCompatPadding = 2130968657;
        @AttrRes
        public static final int checkboxStyle = 2130968658;
        @AttrRes
        public static final int checkedTextViewStyle = 2130968659;
        @AttrRes
        public static final int civ_border_color = 2130968660;
        @AttrRes
        public static final int civ_border_overlay = 2130968661;
        @AttrRes
        public static final int civ_border_width = 2130968662;
        @AttrRes
        public static final int civ_fill_color = 2130968663;
        @AttrRes
        public static final int click_remove_id = 2130968664;
        @AttrRes
        public static final int closeIcon = 2130968665;
        @AttrRes
        public static final int closeItemLayout = 2130968666;
        @AttrRes
        public static final int collapseContentDescription = 2130968667;
        @AttrRes
        public static final int collapseIcon = 2130968668;
        @AttrRes
        public static final int collapsedTitleGravity = 2130968669;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 2130968670;
        @AttrRes
        public static final int collapsed_height = 2130968671;
        @AttrRes
        public static final int color = 2130968672;
        @AttrRes
        public static final int colorAccent = 2130968673;
        @AttrRes
        public static final int colorBackgroundFloating = 2130968674;
        @AttrRes
        public static final int colorButtonNormal = 2130968675;
        @AttrRes
        public static final int colorControlActivated = 2130968676;
        @AttrRes
        public static final int colorControlHighlight = 2130968677;
        @AttrRes
        public static final int colorControlNormal = 2130968678;
        @AttrRes
        public static final int colorError = 2130968679;
        @AttrRes
        public static final int colorPrimary = 2130968680;
        @AttrRes
        public static final int colorPrimaryDark = 2130968681;
        @AttrRes
        public static final int colorSwitchThumbNormal = 2130968682;
        @AttrRes
        public static final int commitIcon = 2130968683;
        @AttrRes
        public static final int contentDescription = 2130968684;
        @AttrRes
        public static final int contentInsetEnd = 2130968685;
        @AttrRes
        public static final int contentInsetEndWithActions = 2130968686;
        @AttrRes
        public static final int contentInsetLeft = 2130968687;
        @AttrRes
        public static final int contentInsetRight = 2130968688;
        @AttrRes
        public static final int contentInsetStart = 2130968689;
        @AttrRes
        public static final int contentInsetStartWithNavigation = 2130968690;
        @AttrRes
        public static final int contentPadding = 2130968691;
        @AttrRes
        public static final int contentPaddingBottom = 2130968692;
        @AttrRes
        public static final int contentPaddingLeft = 2130968693;
        @AttrRes
        public static final int contentPaddingRight = 2130968694;
        @AttrRes
        public static final int contentPaddingTop = 2130968695;
        @AttrRes
        public static final int contentScrim = 2130968696;
        @AttrRes
        public static final int controlBackground = 2130968697;
        @AttrRes
        public static final int counterEnabled = 2130968698;
        @AttrRes
        public static final int counterMaxLength = 2130968699;
        @AttrRes
        public static final int counterOverflowTextAppearance = 2130968700;
        @AttrRes
        public static final int counterTextAppearance = 2130968701;
        @AttrRes
        public static final int customNavigationLayout = 2130968702;
        @AttrRes
        public static final int defaultQueryHint = 2130968703;
        @AttrRes
        public static final int dialogBackground = 2130968704;
        @AttrRes
        public static final int dialogPreferredPadding = 2130968705;
        @AttrRes
        public static final int dialogTheme = 2130968706;
        @AttrRes
        public static final int displayOptions = 2130968707;
        @AttrRes
        public static final int divider = 2130968708;
        @AttrRes
        public static final int dividerColor = 2130968709;
        @AttrRes
        public static final int dividerHorizontal = 2130968710;
        @AttrRes
        public static final int dividerPadding = 2130968711;
        @AttrRes
        public static final int dividerVertical = 2130968712;
        @AttrRes
        public static final int drag_enabled = 2130968713;
        @AttrRes
        public static final int drag_handle_id = 2130968714;
        @AttrRes
        public static final int drag_scroll_start = 2130968715;
        @AttrRes
        public static final int drag_start_mode = 2130968716;
        @AttrRes
        public static final int drawSelectorOnTop = 2130968717;
        @AttrRes
        public static final int drawableSize = 2130968718;
        @AttrRes
        public static final int drawerArrowStyle = 2130968719;
        @AttrRes
        public static final int dropDownListViewStyle = 2130968720;
        @AttrRes
        public static final int drop_animation_duration = 2130968721;
        @AttrRes
        public static final int dropdownListPreferredItemHeight = 2130968722;
        @AttrRes
        public static final int editTextBackground = 2130968723;
        @AttrRes
        public static final int editTextColor = 2130968724;
        @AttrRes
        public static final int editTextStyle = 2130968725;
        @AttrRes
        public static final int elevation = 2130968726;
        @AttrRes
        public static final int errorEnabled = 2130968727;
        @AttrRes
        public static final int errorTextAppearance = 2130968728;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130968729;
        @AttrRes
        public static final int expanded = 2130968730;
        @AttrRes
        public static final int expandedTitleGravity = 2130968731;
        @AttrRes
        public static final int expandedTitleMargin = 2130968732;
        @AttrRes
        public static final int expandedTitleMarginBottom = 2130968733;
        @AttrRes
        public static final int expandedTitleMarginEnd = 2130968734;
        @AttrRes
        public static final int expandedTitleMarginStart = 2130968735;
        @AttrRes
        public static final int expandedTitleMarginTop = 2130968736;
        @AttrRes
        public static final int expandedTitleTextAppearance = 2130968737;
        @AttrRes
        public static final int fabSize = 2130968738;
        @AttrRes
        public static final int fastScrollEnabled = 2130968739;
        @AttrRes
        public static final int fastScrollHorizontalThumbDrawable = 2130968740;
        @AttrRes
        public static final int fastScrollHorizontalTrackDrawable = 2130968741;
        @AttrRes
        public static final int fastScrollVerticalThumbDrawable = 2130968742;
        @AttrRes
        public static final int fastScrollVerticalTrackDrawable = 2130968743;
        @AttrRes
        public static final int fling_handle_id = 2130968744;
        @AttrRes
        public static final int float_alpha = 2130968745;
        @AttrRes
        public static final int float_background_color = 2130968746;
        @AttrRes
        public static final int font = 2130968747;
        @AttrRes
        public static final int fontFamily = 2130968748;
        @AttrRes
        public static final int fontProviderAuthority = 2130968749;
        @AttrRes
        public static final int fontProviderCerts = 2130968750;
        @AttrRes
        public static final int fontProviderFetchStrategy = 2130968751;
        @AttrRes
        public static final int fontProviderFetchTimeout = 2130968752;
        @AttrRes
        public static final int fontProviderPackage = 2130968753;
        @AttrRes
        public static final int fontProviderQuery = 2130968754;
        @AttrRes
        public static final int fontStyle = 2130968755;
        @AttrRes
        public static final int fontWeight = 2130968756;
        @AttrRes
        public static final int forbiddenActionMenu = 2130968757;
        @AttrRes
        public static final int foregroundInsidePadding = 2130968758;
        @AttrRes
        public static final int gapBetweenBars = 2130968759;
        @AttrRes
        public static final int goIcon = 2130968760;
        @AttrRes
        public static final int gt3gif = 2130968761;
        @AttrRes
        public static final int gt3gifViewStyle = 2130968762;
        @AttrRes
        public static final int gt3paused = 2130968763;
        @AttrRes
        public static final int headerLayout = 2130968764;
        @AttrRes
        public static final int height = 2130968765;
        @AttrRes
        public static final int hideOnContentScroll = 2130968766;
        @AttrRes
        public static final int hintAnimationEnabled = 2130968767;
        @AttrRes
        public static final int hintEnabled = 2130968768;
        @AttrRes
        public static final int hintTextAppearance = 2130968769;
        @AttrRes
        public static final int homeAsUpIndicator = 2130968770;
        @AttrRes
        public static final int homeLayout = 2130968771;
        /**
         * attr.icon is 2130968772, while id.icon further down is 2131492994. The two share a
         * simple name but are different constants, and only the attribute one is valid as a theme
         * or style key.
         */
        @AttrRes
        public static final int icon = 2130968772;
        @AttrRes
        public static final int iconTint = 2130968773;
        @AttrRes
        public static final int iconTintMode = 2130968774;
        @AttrRes
        public static final int iconifiedByDefault = 2130968775;
        @AttrRes
        public static final int imageButtonStyle = 2130968776;
        @AttrRes
        public static final int indeterminateProgressStyle = 2130968777;
        @AttrRes
        public static final int initialActivityCount = 2130968778;
        @AttrRes
        public static final int insetForeground = 2130968779;
        @AttrRes
        public static final int isLightTheme = 2130968780;
        @AttrRes
        public static final int itemBackground = 2130968781;
        @AttrRes
        public static final int itemIconTint = 2130968782;
        @AttrRes
        public static final int itemPadding = 2130968783;
        @AttrRes
        public static final int itemTextAppearance = 2130968784;
        @AttrRes
        public static final int itemTextColor = 2130968785;
        @AttrRes
        public static final int keylines = 2130968786;
        @AttrRes
        public static final int layout = 2130968787;
        @AttrRes
        public static final int layoutManager = 2130968788;
        @AttrRes
        public static final int layout_anchor = 2130968789;
        @AttrRes
        public static final int layout_anchorGravity = 2130968790;
        @AttrRes
        public static final int layout_behavior = 2130968791;
        @AttrRes
        public static final int layout_collapseMode = 2130968792;
        @AttrRes
        public static final int layout_collapseParallaxMultiplier = 2130968793;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 2130968794;
        @AttrRes
        public static final int layout_insetEdge = 2130968795;
        @AttrRes
        public static final int layout_keyline = 2130968796;
        @AttrRes
        public static final int layout_scrollFlags = 2130968797;
        @AttrRes
        public static final int layout_scrollInterpolator = 2130968798;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 2130968799;
        @AttrRes
        public static final int listDividerAlertDialog = 2130968800;
        @AttrRes
        public static final int listItemLayout = 2130968801;
        @AttrRes
        public static final int listLayout = 2130968802;
        @AttrRes
        public static final int listMenuViewStyle = 2130968803;
        @AttrRes
        public static final int listPopupWindowStyle = 2130968804;
        @AttrRes
        public static final int listPreferredItemHeight = 2130968805;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 2130968806;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 2130968807;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 2130968808;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 2130968809;
        @AttrRes
        public static final int listSelector = 2130968810;
        @AttrRes
        public static final int logo = 2130968811;
        @AttrRes
        public static final int logoDescription = 2130968812;
        @AttrRes
        public static final int maxActionInlineWidth = 2130968813;
        @AttrRes
        public static final int maxButtonHeight = 2130968814;
        @AttrRes
        public static final int max_drag_scroll_speed = 2130968815;
        @AttrRes
        public static final int measureWithLargestChild = 2130968816;
        @AttrRes
        public static final int menu = 2130968817;
        @AttrRes
        public static final int multiChoiceItemLayout = 2130968818;
        @AttrRes
        public static final int mv_backgroundColor = 2130968819;
        @AttrRes
        public static final int mv_cornerRadius = 2130968820;
        @AttrRes
        public static final int mv_isRadiusHalfHeight = 2130968821;
        @AttrRes
        public static final int mv_isWidthHeightEqual = 2130968822;
        @AttrRes
        public static final int mv_strokeColor = 2130968823;
        @AttrRes
        public static final int mv_strokeWidth = 2130968824;
        @AttrRes
        public static final int navigationContentDescription = 2130968825;
        @AttrRes
        public static final int navigationIcon = 2130968826;
        @AttrRes
        public static final int navigationMode = 2130968827;
        @AttrRes
        public static final int numColumns = 2130968828;
        @AttrRes
        public static final int numericModifiers = 2130968829;
        @AttrRes
        public static final int overlapAnchor = 2130968830;
        @AttrRes
        public static final int paddingBottomNoButtons = 2130968831;
        @AttrRes
        public static final int paddingEnd = 2130968832;
        @AttrRes
        public static final int paddingStart = 2130968833;
        @AttrRes
        public static final int paddingTopNoTitle = 2130968834;
        @AttrRes
        public static final int panelBackground = 2130968835;
        @AttrRes
        public static final int panelMenuListTheme = 2130968836;
        @AttrRes
        public static final int panelMenuListWidth = 2130968837;
        @AttrRes
        public static final int passwordToggleContentDescription = 2130968838;
        @AttrRes
        public static final int passwordToggleDrawable = 2130968839;
        @AttrRes
        public static final int passwordToggleEnabled = 2130968840;
        @AttrRes
        public static final int passwordToggleTint = 2130968841;
        @AttrRes
        public static final int passwordToggleTintMode = 2130968842;
        @AttrRes
        public static final int popupMenuStyle = 2130968843;
        @AttrRes
        public static final int popupTheme = 2130968844;
        @AttrRes
        public static final int popupWindowStyle = 2130968845;
        @AttrRes
        public static final int preserveIconSpacing = 2130968846;
        @AttrRes
        public static final int pressedTranslationZ = 2130968847;
        @AttrRes
        public static final int progressBarPadding = 2130968848;
        @AttrRes
        public static final int progressBarStyle = 2130968849;
        @AttrRes
        public static final int ptrAdapterViewBackground = 2130968850;
        @AttrRes
        public static final int ptrAnimationStyle = 2130968851;
        @AttrRes
        public static final int ptrDrawable = 2130968852;
        @AttrRes
        public static final int ptrDrawableBottom = 2130968853;
        @AttrRes
        public static final int ptrDrawableEnd = 2130968854;
        @AttrRes
        public static final int ptrDrawableStart = 2130968855;
        @AttrRes
        public static final int ptrDrawableTop = 2130968856;
        @AttrRes
        public static final int ptrHeaderBackground = 2130968857;
        @AttrRes
        public static final int ptrHeaderSubTextColor = 2130968858;
        @AttrRes
        public static final int ptrHeaderTextAppearance = 2130968859;
        @AttrRes
        public static final int ptrHeaderTextColor = 2130968860;
        @AttrRes
        public static final int ptrListViewExtrasEnabled = 2130968861;
        @AttrRes
        public static final int ptrMode = 2130968862;
        @AttrRes
        public static final int ptrOverScroll = 2130968863;
        @AttrRes
        public static final int ptrRefreshableViewBackground = 2130968864;
        @AttrRes
        public static final int ptrRotateDrawableWhilePulling = 2130968865;
        @AttrRes
        public static final int ptrScrollingWhileRefreshingEnabled = 2130968866;
        @AttrRes
        public static final int ptrShowIndicator = 2130968867;
        @AttrRes
        public static final int ptrSubHeaderTextAppearance = 2130968868;
        @AttrRes
        public static final int ptrTabMode = 2130968869;
        @AttrRes
        public static final int ptr_content = 2130968870;
        @AttrRes
        public static final int ptr_duration_to_close = 2130968871;
        @AttrRes
        public static final int ptr_duration_to_close_header = 2130968872;
        @AttrRes
        public static final int ptr_header = 2130968873;
        @AttrRes
        public static final int ptr_keep_header_when_refresh = 2130968874;
        @AttrRes
        public static final int ptr_pull_to_fresh = 2130968875;
        @AttrRes
        public static final int ptr_ratio_of_header_height_to_refresh = 2130968876;
        @AttrRes
        public static final int ptr_resistance = 2130968877;
        @AttrRes
        public static final int ptr_rotate_ani_time = 2130968878;
        @AttrRes
        public static final int queryBackground = 2130968879;
        @AttrRes
        public static final int queryHint = 2130968880;
        @AttrRes
        public static final int radioButtonStyle = 2130968881;
        @AttrRes
        public static final int ratingBarStyle = 2130968882;
        @AttrRes
        public static final int ratingBarStyleIndicator = 2130968883;
        @AttrRes
        public static final int ratingBarStyleSmall = 2130968884;
        @AttrRes
        public static final int remove_animation_duration = 2130968885;
        @AttrRes
        public static final int remove_enabled = 2130968886;
        @AttrRes
        public static final int remove_mode = 2130968887;
        @AttrRes
        public static final int reverseLayout = 2130968888;
        @AttrRes
        public static final int rippleColor = 2130968889;
        @AttrRes
        public static final int scrimAnimationDuration = 2130968890;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130968891;
        @AttrRes
        public static final int searchHintIcon = 2130968892;
        @AttrRes
        public static final int searchIcon = 2130968893;
        @AttrRes
        public static final int searchViewStyle = 2130968894;
        @AttrRes
        public static final int seekBarStyle = 2130968895;
        @AttrRes
        public static final int selectableItemBackground = 2130968896;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130968897;
        @AttrRes
        public static final int showAsAction = 2130968898;
        @AttrRes
        public static final int showDividers = 2130968899;
        @AttrRes
        public static final int showText = 2130968900;
        /**
         * attr.showTitle is 2130968901, and id.showTitle in the id holder is 2131493082. A lookup
         * on an attribute array needs this value, and a view lookup needs the other.
         */
        @AttrRes
        public static final int showTitle = 2130968901;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130968902;
        @AttrRes
        public static final int slide_shuffle_speed = 2130968903;
        @AttrRes
        public static final int sort_enabled = 2130968904;
        @AttrRes
        public static final int spanCount = 2130968905;
        @AttrRes
        public static final int spinBars = 2130968906;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130968907;
        @AttrRes
        public static final int spinnerStyle = 2130968908;
        @AttrRes
        public static final int splitTrack = 2130968909;
        @AttrRes
        public static final int srcCompat = 2130968910;
        @AttrRes
        public static final int stackFromEnd = 2130968911;
        @AttrRes
        public static final int state_above_anchor = 2130968912;
        @AttrRes
        public static final int state_collapsed = 2130968913;
        @AttrRes
        public static final int state_collapsible = 2130968914;
        @AttrRes
        public static final int statusBarBackground = 2130968915;
        @AttrRes
        public static final int statusBarScrim = 2130968916;
        @AttrRes
        public static final int subMenuArrow = 2130968917;
        @AttrRes
        public static final int submitBackground = 2130968918;
        @AttrRes
        public static final int subtitle = 2130968919;
        @AttrRes
        public static final int subtitleTextAppearance = 2130968920;
        @AttrRes
        public static final int subtitleTextColor = 2130968921;
        @AttrRes
        public static final int subtitleTextStyle = 2130968922;
        @AttrRes
        public static final int suggestionRowLayout = 2130968923;
        @AttrRes
        public static final int switchMinWidth = 2130968924;
        @AttrRes
        public static final int switchPadding = 2130968925;
        @AttrRes
        public static final int switchStyle = 2130968926;
        @AttrRes
        public static final int switchTextAppearance = 2130968927;
        @AttrRes
        public static final int tabBackground = 2130968928;
        @AttrRes
        public static final int tabContentStart = 2130968929;
        @AttrRes
        public static final int tabGravity = 2130968930;
        @AttrRes
        public static final int tabIndicatorColor = 2130968931;
        @AttrRes
        public static final int tabIndicatorHeight = 2130968932;
        @AttrRes
        public static final int tabMaxWidth = 2130968933;
        @AttrRes
        public static final int tabMinWidth = 2130968934;
        @AttrRes
        public static final int tabMode = 2130968935;
        @AttrRes
        public static final int tabPadding = 2130968936;
        @AttrRes
        public static final int tabPaddingBottom = 2130968937;
        @AttrRes
        public static final int tabPaddingEnd = 2130968938;
        @AttrRes
        public static final int tabPaddingStart = 2130968939;
        @AttrRes
        public static final int tabPaddingTop = 2130968940;
        @AttrRes
        public static final int tabSelectedTextColor = 2130968941;
        @AttrRes
        public static final int tabTextAppearance = 2130968942;
        @AttrRes
        public static final int tabTextColor = 2130968943;
        @AttrRes
        public static final int textAllCaps = 2130968944;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130968945;
        @AttrRes
        public static final int textAppearanceListItem = 2130968946;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130968947;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130968948;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130968949;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130968950;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130968951;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130968952;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130968953;
        @AttrRes
        public static final int textColorError = 2130968954;
        @AttrRes
        public static final int textColorSearchUrl = 2130968955;
        @AttrRes
        public static final int textHeightColor = 2130968956;
        @AttrRes
        public static final int textJustify = 2130968957;
        @AttrRes
        public static final int theme = 2130968958;
        @AttrRes
        public static final int thickness = 2130968959;
        @AttrRes
        public static final int thumbTextPadding = 2130968960;
        @AttrRes
        public static final int thumbTint = 2130968961;
        @AttrRes
        public static final int thumbTintMode = 2130968962;
        @AttrRes
        public static final int tickMark = 2130968963;
        @AttrRes
        public static final int tickMarkTint = 2130968964;
        @AttrRes
        public static final int tickMarkTintMode = 2130968965;
        @AttrRes
        public static final int tint = 2130968966;
        @AttrRes
        public static final int tintMode = 2130968967;
        /**
         * attr.title is 2130968968, and id.title is 2131493105. The id-holder constant names a
         * view, and this one names an attribute.
         */
        @AttrRes
        public static final int title = 2130968968;
        @AttrRes
        public static final int titleEnabled = 2130968969;
        @AttrRes
        public static final int titleMargin = 2130968970;
        @AttrRes
        public static final int titleMarginBottom = 2130968971;
        @AttrRes
        public static final int titleMarginEnd = 2130968972;
        @AttrRes
        public static final int titleMarginStart = 2130968973;
        @AttrRes
        public static final int titleMarginTop = 2130968974;
        @AttrRes
        public static final int titleMargins = 2130968975;
        @AttrRes
        public static final int titleTextAppearance = 2130968976;
        @AttrRes
        public static final int titleTextColor = 2130968977;
        @AttrRes
        public static final int titleTextStyle = 2130968978;
        @AttrRes
        public static final int tl_bar_color = 2130968979;
        @AttrRes
        public static final int tl_bar_stroke_color = 2130968980;
        @AttrRes
        public static final int tl_bar_stroke_width = 2130968981;
        @AttrRes
        public static final int tl_divider_color = 2130968982;
        @AttrRes
        public static final int tl_divider_padding = 2130968983;
        @AttrRes
        public static final int tl_divider_width = 2130968984;
        @AttrRes
        public static final int tl_iconGravity = 2130968985;
        @AttrRes
        public static final int tl_iconHeight = 2130968986;
        @AttrRes
        public static final int tl_iconMargin = 2130968987;
        @AttrRes
        public static final int tl_iconVisible = 2130968988;
        @AttrRes
        public static final int tl_iconWidth = 2130968989;
        @AttrRes
        public static final int tl_indicator_anim_duration = 2130968990;
        @AttrRes
        public static final int tl_indicator_anim_enable = 2130968991;
        @AttrRes
        public static final int tl_indicator_bounce_enable = 2130968992;
        @AttrRes
        public static final int tl_indicator_color = 2130968993;
        @AttrRes
        public static final int tl_indicator_corner_radius = 2130968994;
        @AttrRes
        public static final int tl_indicator_gravity = 2130968995;
        @AttrRes
        public static final int tl_indicator_height = 2130968996;
        @AttrRes
        public static final int tl_indicator_margin_bottom = 2130968997;
        @AttrRes
        public static final int tl_indicator_margin_left = 2130968998;
        @AttrRes
        public static final int tl_indicator_margin_right = 2130968999;
        @AttrRes
        public static final int tl_indicator_margin_top = 2130969000;
        @AttrRes
        public static final int tl_indicator_style = 2130969001;
        @AttrRes
        public static final int tl_indicator_width = 2130969002;
        @AttrRes
        public static final int tl_indicator_width_equal_title = 2130969003;
        @AttrRes
        public static final int tl_tab_padding = 2130969004;
        @AttrRes
        public static final int tl_tab_space_equal = 2130969005;
        @AttrRes
        public static final int tl_tab_width = 2130969006;
        @AttrRes
        public static final int tl_textAllCaps = 2130969007;
        @AttrRes
        public static final int tl_textBold = 2130969008;
        @AttrRes
        public static final int tl_textSelectColor = 2130969009;
        @AttrRes
        public static final int tl_textUnselectColor = 2130969010;
        @AttrRes
        public static final int tl_textsize = 2130969011;
        @AttrRes
        public static final int tl_underline_color = 2130969012;
        @AttrRes
        public static final int tl_underline_gravity = 2130969013;
        @AttrRes
        public static final int tl_underline_height = 2130969014;
        @AttrRes
        public static final int toolbarId = 2130969015;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969016;
        @AttrRes
        public static final int toolbarStyle = 2130969017;
        @AttrRes
        public static final int tooltipForegroundColor = 2130969018;
        @AttrRes
        public static final int tooltipFrameBackground = 2130969019;
        @AttrRes
        public static final int tooltipText = 2130969020;
        @AttrRes
        public static final int track = 2130969021;
        @AttrRes
        public static final int trackTint = 2130969022;
        @AttrRes
        public static final int trackTintMode = 2130969023;
        @AttrRes
        public static final int track_drag_sort = 2130969024;
        @AttrRes
        public static final int useCompatPadding = 2130969025;
        @AttrRes
        public static final int use_default_controller = 2130969026;
        @AttrRes
        public static final int voiceIcon = 2130969027;
        @AttrRes
        public static final int windowActionBar = 2130969028;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969029;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969030;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969031;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969032;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969033;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969034;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969035;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969036;
        /**
         * Last and highest attribute id, 2130969037. The attr block therefore ends 65076 below the
         * bool block's start: 2131034113 − 2130969037 = 65076.
         */
        @AttrRes
        public static final int windowNoTitle = 2130969037;
    }

    /**
     * String ids are resolved to text through Context.getString or Resources.getString. The int
     * itself is never the text, so concatenating or printing the constant gives digits instead of
     * the string. The holder has 244 fields, consecutive from 2132082689 to 2132082932: 2132082932
     * − 2132082689 = 243, plus one. These are the highest values in the file, still below
     * Integer.MAX_VALUE of 2147483647.
     */
    public static final class string {
        @StringRes
        public static final int abc_action_bar_home_description = 2132082689;
        @StringRes
        public static final int abc_action_bar_home_description_format = 2132082690;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 2132082691;
        @StringRes
        public static final int abc_action_bar_up_description = 2132082692;
        @StringRes
        public static final int abc_action_menu_overflow_description = 2132082693;
        @StringRes
        public static final int abc_action_mode_done = 2132082694;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2132082695;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 2132082696;
        @StringRes
        public static final int abc_capital_off = 2132082697;
        @StringRes
        public static final int abc_capital_on = 2132082698;
        @StringRes
        public static final int abc_font_family_body_1_material = 2132082699;
        @StringRes
        public static final int abc_font_family_body_2_material = 2132082700;
        @StringRes
        public static final int abc_font_family_button_material = 2132082701;
        @StringRes
        public static final int abc_font_family_caption_material = 2132082702;
        @StringRes
        public static final int abc_font_family_display_1_material = 2132082703;
        @StringRes
        public static final int abc_font_family_display_2_material = 2132082704;
        @StringRes
        public static final int abc_font_family_display_3_material = 2132082705;
        @StringRes
        public static final int abc_font_family_display_4_material = 2132082706;
        @StringRes
        public static final int abc_font_family_headline_material = 2132082707;
        @StringRes
        public static final int abc_font_family_menu_material = 2132082708;
        @StringRes
        public static final int abc_font_family_subhead_material = 2132082709;
        @StringRes
        public static final int abc_font_family_title_material = 2132082710;
        @StringRes
        public static final int abc_search_hint = 2132082711;
        @StringRes
        public static final int abc_searchview_description_clear = 2132082712;
        @StringRes
        public static final int abc_searchview_description_query = 2132082713;
        @StringRes
        public static final int abc_searchview_description_search = 2132082714;
        @StringRes
        public static final int abc_searchview_description_submit = 2132082715;
        @StringRes
        public static final int abc_searchview_description_voice = 2132082716;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 2132082717;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2132082718;
        @StringRes
        public static final int abc_toolbar_collapse_description = 2132082719;
        @StringRes
        public static final int ad_download_open_third_app_denied = 2132082720;
        @StringRes
        public static final int ad_download_permission_denied = 2132082721;
        @StringRes
        public static final int app_download_confirm = 2132082722;
        /**
         * Like every string field, app_name holds only an id, 2132082723. The displayed name comes
         * from the resource lookup at run time.
         */
        @StringRes
        public static final int app_name = 2132082723;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 2132082724;
        @StringRes
        public static final int back_dialog_cancel_install = 2132082725;
        @StringRes
        public static final int back_dialog_confirm_title = 2132082726;
        @StringRes
        public static final int back_dialog_default_app_name = 2132082727;
        @StringRes
        public static final int back_dialog_exit = 2132082728;
        @StringRes
        public static final int back_dialog_install = 2132082729;
        @StringRes
        public static final int back_dialog_message = 2132082730;
        @StringRes
        public static final int back_dialog_title = 2132082731;
        @StringRes
        public static final int baidutieba = 2132082732;
        @StringRes
        public static final int baidutieba_client_inavailable = 2132082733;
        @StringRes
        public static final int bluetooth = 2132082734;
        @StringRes
        public static final int bottom_sheet_behavior = 2132082735;
        @StringRes
        public static final int button_cancel_download = 2132082736;
        @StringRes
        public static final int button_queue_for_wifi = 2132082737;
        @StringRes
        public static final int button_start_now = 2132082738;
        /**
         * cancel is 2132082739 in this holder. A field with the same word as part of a longer
         * name, such as tt_cancel (2132082883) or label_cancel (2132082810), is a separate id with
         * its own value, so similar names do not share a resource.
         */
        @StringRes
        public static final int cancel = 2132082739;
        @StringRes
        public static final int character_counter_pattern = 2132082740;
        @StringRes
        public static final int confirm = 2132082741;
        @StringRes
        public static final int cube_ptr_hours_ago = 2132082742;
        @StringRes
        public static final int cube_ptr_last_update = 2132082743;
        @StringRes
        public static final int cube_ptr_minutes_ago = 2132082744;
        @StringRes
        public static final int cube_ptr_pull_down = 2132082745;
        @StringRes
        public static final int cube_ptr_pull_down_to_refresh = 2132082746;
        @StringRes
        public static final int cube_ptr_refresh_complete = 2132082747;
        @StringRes
        public static final int cube_ptr_refreshing = 2132082748;
        @StringRes
        public static final int cube_ptr_release_to_refresh = 2132082749;
        @StringRes
        public static final int cube_ptr_seconds_ago = 2132082750;
        @StringRes
        public static final int detail_download = 2132082751;
        @StringRes
        public static final int detail_download_install = 2132082752;
        @StringRes
        public static final int detail_download_open = 2132082753;
        @StringRes
        public static final int detail_download_pause = 2132082754;
        @StringRes
        public static final int detail_download_restart = 2132082755;
        @StringRes
        public static final int detail_download_resume = 2132082756;
        @StringRes
        public static final int detail_pause_download = 2132082757;
        @StringRes
        public static final int detail_resume_download = 2132082758;
        @StringRes
        public static final int douban = 2132082759;
        @StringRes
        public static final int download_manage_toast = 2132082760;
        @StringRes
        public static final int download_manager_notifiction_downloaded = 2132082761;
        @StringRes
        public static final int download_no_application_title = 2132082762;
        /**
         * download_percent is an ordinary string id, 2132082763. If the text it resolves to
         * carries format arguments, those are supplied through the getString overload that takes
         * arguments, and nothing in this constant records how many.
         */
        @StringRes
        public static final int download_percent = 2132082763;
        @StringRes
        public static final int download_remaining = 2132082764;
        @StringRes
        public static final int download_unknown_title = 2132082765;
        @StringRes
        public static final int dropbox = 2132082766;
        @StringRes
        public static final int duration_hours = 2132082767;
        @StringRes
        public static final int duration_minutes = 2132082768;
        @StringRes
        public static final int duration_seconds = 2132082769;
        @StringRes
        public static final int email = 2132082770;
        @StringRes
        public static final int evernote = 2132082771;
        @StringRes
        public static final int execute_delay_download_toast = 2132082772;
        @StringRes
        public static final int facebook = 2132082773;
        @StringRes
        public static final int facebookmessenger = 2132082774;
        @StringRes
        public static final int file_download_confirm = 2132082775;
        @StringRes
        public static final int flickr = 2132082776;
        @StringRes
        public static final int foursquare = 2132082777;
        @StringRes
        public static final int google_plus_client_inavailable = 2132082778;
        @StringRes
        public static final int googleplus = 2132082779;
        @StringRes
        public static final int gt3_geetest_again = 2132082780;
        @StringRes
        public static final int gt3_geetest_click = 2132082781;
        @StringRes
        public static final int gt3_geetest_click_again = 2132082782;
        @StringRes
        public static final int gt3_geetest_close = 2132082783;
        @StringRes
        public static final int gt3_geetest_closed_try_again = 2132082784;
        @StringRes
        public static final int gt3_geetest_cof = 2132082785;
        @StringRes
        public static final int gt3_geetest_http_error = 2132082786;
        @StringRes
        public static final int gt3_geetest_http_timeout = 2132082787;
        @StringRes
        public static final int gt3_geetest_jiance = 2132082788;
        @StringRes
        public static final int gt3_geetest_success = 2132082789;
        @StringRes
        public static final int gt3_geetest_tong_guo = 2132082790;
        @StringRes
        public static final int gt3_geetest_wait = 2132082791;
        @StringRes
        public static final int gt3_geetest_zhi_chi = 2132082792;
        @StringRes
        public static final int gt3_geetest_zhi_neng = 2132082793;
        @StringRes
        public static final int gt3_request_data_error = 2132082794;
        @StringRes
        public static final int gt3_request_net_erroe = 2132082795;
        @StringRes
        public static final int instagram = 2132082796;
        @StringRes
        public static final int instagram_client_inavailable = 2132082797;
        @StringRes
        public static final int instapager_email_or_password_incorrect = 2132082798;
        @StringRes
        public static final int instapager_login_html = 2132082799;
        @StringRes
        public static final int instapaper = 2132082800;
        @StringRes
        public static final int instapaper_email = 2132082801;
        @StringRes
        public static final int instapaper_login = 2132082802;
        @StringRes
        public static final int instapaper_logining = 2132082803;
        @StringRes
        public static final int instapaper_pwd = 2132082804;
        @StringRes
        public static final int kaixin = 2132082805;
        @StringRes
        public static final int kakaostory = 2132082806;
        @StringRes
        public static final int kakaostory_client_inavailable = 2132082807;
        @StringRes
        public static final int kakaotalk = 2132082808;
        @StringRes
        public static final int kakaotalk_client_inavailable = 2132082809;
        @StringRes
        public static final int label_cancel = 2132082810;
        @StringRes
        public static final int label_confirm = 2132082811;
        @StringRes
        public static final int label_ok = 2132082812;
        @StringRes
        public static final int landing_page_download_toast_file_manager = 2132082813;
        @StringRes
        public static final int landing_page_download_toast_mine = 2132082814;
        @StringRes
        public static final int line = 2132082815;
        @StringRes
        public static final int line_client_inavailable = 2132082816;
        @StringRes
        public static final int linkedin = 2132082817;
        @StringRes
        public static final int mingdao = 2132082818;
        @StringRes
        public static final int mingdao_share_content = 2132082819;
        @StringRes
        public static final int neteasemicroblog = 2132082820;
        @StringRes
        public static final int network_dialog_warn_continue_download = 2132082821;
        @StringRes
        public static final int network_dialog_warn_message = 2132082822;
        @StringRes
        public static final int network_dialog_warn_order_wifi_download = 2132082823;
        @StringRes
        public static final int network_dialog_warn_title = 2132082824;
        @StringRes
        public static final int network_disallow_dialog_warn_message = 2132082825;
        @StringRes
        public static final int notification_download = 2132082826;
        @StringRes
        public static final int notification_download_complete = 2132082827;
        @StringRes
        public static final int notification_download_complete_open = 2132082828;
        @StringRes
        public static final int notification_download_delete = 2132082829;
        @StringRes
        public static final int notification_download_failed = 2132082830;
        @StringRes
        public static final int notification_download_install = 2132082831;
        @StringRes
        public static final int notification_download_open = 2132082832;
        @StringRes
        public static final int notification_download_pause = 2132082833;
        @StringRes
        public static final int notification_download_restart = 2132082834;
        @StringRes
        public static final int notification_download_resume = 2132082835;
        @StringRes
        public static final int notification_download_space_failed = 2132082836;
        @StringRes
        public static final int notification_downloading = 2132082837;
        @StringRes
        public static final int notification_need_wifi_for_size = 2132082838;
        @StringRes
        public static final int notification_paused_in_background = 2132082839;
        @StringRes
        public static final int ok = 2132082840;
        @StringRes
        public static final int open = 2132082841;
        @StringRes
        public static final int open_app_dialog_default_app_name = 2132082842;
        @StringRes
        public static final int open_app_dialog_message = 2132082843;
        @StringRes
        public static final int open_app_dialog_title = 2132082844;
        @StringRes
        public static final int open_app_failed_toast = 2132082845;
        @StringRes
        public static final int password_toggle_content_description = 2132082846;
        @StringRes
        public static final int path_password_eye = 2132082847;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 2132082848;
        @StringRes
        public static final int path_password_eye_mask_visible = 2132082849;
        @StringRes
        public static final int path_password_strike_through = 2132082850;
        @StringRes
        public static final int pinterest = 2132082851;
        @StringRes
        public static final int pinterest_client_inavailable = 2132082852;
        @StringRes
        public static final int pocket = 2132082853;
        @StringRes
        public static final int pull_to_refresh_from_bottom_pull_label = 2132082854;
        @StringRes
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2132082855;
        @StringRes
        public static final int pull_to_refresh_from_bottom_release_label = 2132082856;
        @StringRes
        public static final int pull_to_refresh_pull_label = 2132082857;
        @StringRes
        public static final int pull_to_refresh_refreshing_label = 2132082858;
        @StringRes
        public static final int pull_to_refresh_release_label = 2132082859;
        @StringRes
        public static final int qq = 2132082860;
        @StringRes
        public static final int qq_client_inavailable = 2132082861;
        @StringRes
        public static final int qzone = 2132082862;
        @StringRes
        public static final int renren = 2132082863;
        @StringRes
        public static final int sdk_name = 2132082864;
        @StringRes
        public static final int search_menu_title = 2132082865;
        @StringRes
        public static final int share_to_baidutieba = 2132082866;
        @StringRes
        public static final int share_to_mingdao = 2132082867;
        @StringRes
        public static final int share_to_qq = 2132082868;
        @StringRes
        public static final int share_to_qzone = 2132082869;
        @StringRes
        public static final int share_to_qzone_default = 2132082870;
        @StringRes
        public static final int shortmessage = 2132082871;
        @StringRes
        public static final int sinaweibo = 2132082872;
        @StringRes
        public static final int sohumicroblog = 2132082873;
        @StringRes
        public static final int sohusuishenkan = 2132082874;
        @StringRes
        public static final int status_bar_notification_info_overflow = 2132082875;
        @StringRes
        public static final int tencentweibo = 2132082876;
        @StringRes
        public static final int tip = 2132082877;
        @StringRes
        public static final int toast_download_app = 2132082878;
        /**
         * tt_00_00 is a name like any other. Its value, 2132082879, is simply its place in the
         * consecutive block and carries no meaning of its own.
         */
        @StringRes
        public static final int tt_00_00 = 2132082879;
        @StringRes
        public static final int tt_ad = 2132082880;
        @StringRes
        public static final int tt_app_name = 2132082881;
        @StringRes
        public static final int tt_auto_play_cancel_text = 2132082882;
        @StringRes
        public static final int tt_cancel = 2132082883;
        @StringRes
        public static final int tt_comment_num = 2132082884;
        @StringRes
        public static final int tt_comment_score = 2132082885;
        @StringRes
        public static final int tt_confirm_download = 2132082886;
        @StringRes
        public static final int tt_confirm_download_have_app_name = 2132082887;
        @StringRes
        public static final int tt_dislike_header_tv_title = 2132082888;
        @StringRes
        public static final int tt_full_screen_skip_tx = 2132082889;
        @StringRes
        public static final int tt_label_cancel = 2132082890;
        @StringRes
        public static final int tt_label_ok = 2132082891;
        @StringRes
        public static final int tt_no_network = 2132082892;
        @StringRes
        public static final int tt_permission_denied = 2132082893;
        @StringRes
        public static final int tt_request_permission_descript_external_storage = 2132082894;
        @StringRes
        public static final int tt_request_permission_descript_location = 2132082895;
        @StringRes
        public static final int tt_request_permission_descript_read_phone_state = 2132082896;
        /**
         * string.tt_splash_skip_tv is 2132082897, while id.tt_splash_skip_tv is 2131493151. One
         * names text and the other a view, so code that finds the view by id and then sets its
         * text needs both constants, each from its own holder.
         */
        @StringRes
        public static final int tt_splash_skip_tv = 2132082897;
        @StringRes
        public static final int tt_tip = 2132082898;
        @StringRes
        public static final int tt_unlike = 2132082899;
        @StringRes
        public static final int tt_video_bytesize = 2132082900;
        @StringRes
        public static final int tt_video_bytesize_M = 2132082901;
        @StringRes
        public static final int tt_video_bytesize_MB = 2132082902;
        @StringRes
        public static final int tt_video_continue_play = 2132082903;
        @StringRes
        public static final int tt_video_dial_phone = 2132082904;
        @StringRes
        public static final int tt_video_download_apk = 2132082905;
        @StringRes
        public static final int tt_video_mobile_go_detail = 2132082906;
        /**
         * string.tt_video_retry_des is 2132082907, and id.tt_video_retry_des is 2131493184. The
         * same name in two holders gives two unrelated ints.
         */
        @StringRes
        public static final int tt_video_retry_des = 2132082907;
        @StringRes
        public static final int tt_video_without_wifi_tips = 2132082908;
        @StringRes
        public static final int tt_web_title_default = 2132082909;
        @StringRes
        public static final int tt_will_play = 2132082910;
        @StringRes
        public static final int tumblr = 2132082911;
        @StringRes
        public static final int twitter = 2132082912;
        @StringRes
        public static final int txt_sdk_page_number = 2132082913;
        @StringRes
        public static final int use_login_button = 2132082914;
        @StringRes
        public static final int vkontakte = 2132082915;
        @StringRes
        public static final int website = 2132082916;
        @StringRes
        public static final int wechat = 2132082917;
        @StringRes
        public static final int wechat_client_inavailable = 2132082918;
        @StringRes
        public static final int wechatfavorite = 2132082919;
        @StringRes
        public static final int wechatmoments = 2132082920;
        @StringRes
        public static final int weibo_oauth_regiseter = 2132082921;
        @StringRes
        public static final int weibo_upload_content = 2132082922;
        @StringRes
        public static final int whatsapp = 2132082923;
        @StringRes
        public static final int whatsapp_client_inavailable = 2132082924;
        @StringRes
        public static final int wifi_recommended_body = 2132082925;
        @StringRes
        public static final int wifi_recommended_title = 2132082926;
        @StringRes
        public static final int wifi_required_body = 2132082927;
        @StringRes
        public static final int wifi_required_title = 2132082928;
        @StringRes
        public static final int yixin = 2132082929;
        @StringRes
        public static final int yixin_client_inavailable = 2132082930;
        @StringRes
        public static final int yixinmoments = 2132082931;
        /**
         * Last and highest string id, 2132082932. Counting from the first field, this is the 244th
         * string constant.
         */
        @StringRes
        public static final int youdao = 2132082932;
    }

    /**
     * Integer resource ids are resolved with Resources.getInteger. The constant is the id, not the
     * configured number, so arithmetic on it directly gives meaningless results. The holder has 12
     * fields, 2131558401 through 2131558412.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur = 2131558402;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 2131558403;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 2131558404;
        @IntegerRes
        public static final int bs_grid_colum = 2131558405;
        @IntegerRes
        public static final int cancel_button_image_alpha = 2131558406;
        @IntegerRes
        public static final int config_tooltipAnimTime = 2131558407;
        /**
         * design_snackbar_text_max_lines holds the id 2131558408. Any line limit it stands for is
         * read through Resources.getInteger and is not the number stored here.
         */
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 2131558408;
        @IntegerRes
        public static final int hide_password_duration = 2131558409;
        @IntegerRes
        public static final int show_password_duration = 2131558410;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 2131558411;
        /**
         * tt_video_progress_max is the id 2131558412, the last in this holder. Using it directly
         * as a progress maximum would set a bound above two billion instead of the resource's
         * configured value, so it has to go through getInteger first.
         */
        @IntegerRes
        public static final int tt_video_progress_max = 2131558412;
    }

    /**
     * View ids are matched by findViewById and by layout attributes. The holder has 351 fields,
     * consecutive from 2131492865 to 2131493215: 2131493215 − 2131492865 = 350, plus one. Names
     * that differ only in letter case are distinct Java fields with distinct values.
     */
    public static final class id {
        @IdRes
        public static final int BLOCK = 2131492865;
        @IdRes
        public static final int BOTH = 2131492866;
        /**
         * id.BOTTOM is 2131492867, while id.bottom further down is 2131492906. Java names are
         * case-sensitive, so the two are separate constants and each matches only a view tagged
         * with that exact id.
         */
        @IdRes
        public static final int BOTTOM = 2131492867;
        /**
         * id.LEFT is 2131492868, and id.left is 2131493006. As with BOTTOM and bottom, the
         * capitalised and lower-case spellings give different ids.
         */
        @IdRes
        public static final int LEFT = 2131492868;
        /**
         * id.NONE is 2131492869, and id.none is 2131493023. Using one in place of the other finds
         * nothing or the wrong view, with no compile error, since both are ints.
         */
        @IdRes
        public static final int NONE = 2131492869;
        /**
         * id.NORMAL is 2131492870, and id.normal is 2131493024. These are two distinct ids.
         */
        @IdRes
        public static final int NORMAL = 2131492870;
        /**
         * id.RIGHT is 2131492871, and id.right is 2131493051. The spelling's case decides which
         * value is used.
         */
        @IdRes
        public static final int RIGHT = 2131492871;
        @IdRes
        public static final int SELECT = 2131492872;
        /**
         * id.TOP is 2131492873, the last of the upper-case group, and id.top is 2131493109. The
         * lower-case names begin right after TRIANGLE at 2131492874.
         */
        @IdRes
        public static final int TOP = 2131492873;
        @IdRes
        public static final int TRIANGLE = 2131492874;
        @IdRes
        public static final int action = 2131492875;
        @IdRes
        public static final int action0 = 2131492876;
        @IdRes
        public static final int action_bar = 2131492877;
        @IdRes
        public static final int action_bar_activity_content = 2131492878;
        @IdRes
        public static final int action_bar_container = 2131492879;
        @IdRes
        public static final int action_bar_root = 2131492880;
        @IdRes
        public static final int action_bar_spinner = 2131492881;
        @IdRes
        public static final int action_bar_subtitle = 2131492882;
        @IdRes
        public static final int action_bar_title = 2131492883;
        @IdRes
        public static final int action_container = 2131492884;
        @IdRes
        public static final int action_context_bar = 2131492885;
        @IdRes
        public static final int action_divider = 2131492886;
        @IdRes
        public static final int action_image = 2131492887;
        @IdRes
        public static final int action_menu_divider = 2131492888;
        @IdRes
        public static final int action_menu_presenter = 2131492889;
        @IdRes
        public static final int action_mode_bar = 2131492890;
        @IdRes
        public static final int action_mode_bar_stub = 2131492891;
        @IdRes
        public static final int action_mode_close_button = 2131492892;
        @IdRes
        public static final int action_text = 2131492893;
        @IdRes
        public static final int actions = 2131492894;
        @IdRes
        public static final int activity_chooser_view_content = 2131492895;
        @IdRes
        public static final int activity_main = 2131492896;
        @IdRes
        public static final int add = 2131492897;
        @IdRes
        public static final int adview = 2131492898;
        @IdRes
        public static final int alertTitle = 2131492899;
        @IdRes
        public static final int always = 2131492900;
        @IdRes
        public static final int async = 2131492901;
        @IdRes
        public static final int auto = 2131492902;
        @IdRes
        public static final int battery = 2131492903;
        @IdRes
        public static final int beginning = 2131492904;
        @IdRes
        public static final int blocking = 2131492905;
        /**
         * Lower-case counterpart of BOTTOM, with value 2131492906. A view tagged with one id is
         * not found by a lookup with the other.
         */
        @IdRes
        public static final int bottom = 2131492906;
        @IdRes
        public static final int bottom_sheet_Bottom = 2131492907;
        @IdRes
        public static final int bottom_sheet_customview = 2131492908;
        @IdRes
        public static final int bottom_sheet_divider = 2131492909;
        @IdRes
        public static final int bottom_sheet_gridview = 2131492910;
        @IdRes
        public static final int bottom_sheet_title = 2131492911;
        @IdRes
        public static final int bottombar = 2131492912;
        @IdRes
        public static final int bs_list_image = 2131492913;
        @IdRes
        public static final int bs_list_title = 2131492914;
        @IdRes
        public static final int btn_close_network_warn_dialog = 2131492915;
        @IdRes
        public static final int btn_continue_download = 2131492916;
        @IdRes
        public static final int btn_order_wifi_download = 2131492917;
        @IdRes
        public static final int buttonLayout = 2131492918;
        @IdRes
        public static final int buttonPanel = 2131492919;
        @IdRes
        public static final int button_separate = 2131492920;
        @IdRes
        public static final int cancel_action = 2131492921;
        @IdRes
        public static final int center = 2131492922;
        @IdRes
        public static final int checkbox = 2131492923;
        @IdRes
        public static final int chronometer = 2131492924;
        @IdRes
        public static final int clickRemove = 2131492925;
        @IdRes
        public static final int collapseActionView = 2131492926;
        @IdRes
        public static final int container = 2131492927;
        @IdRes
        public static final int content = 2131492928;
        @IdRes
        public static final int contentPanel = 2131492929;
        @IdRes
        public static final int coordinator = 2131492930;
        @IdRes
        public static final int copy = 2131492931;
        @IdRes
        public static final int ctv_content = 2131492932;
        @IdRes
        public static final int custom = 2131492933;
        @IdRes
        public static final int customPanel = 2131492934;
        @IdRes
        public static final int decor_content_parent = 2131492935;
        @IdRes
        public static final int default_activity_button = 2131492936;
        @IdRes
        public static final int desc = 2131492937;
        @IdRes
        public static final int design_bottom_sheet = 2131492938;
        @IdRes
        public static final int design_menu_item_action_area = 2131492939;
        @IdRes
        public static final int design_menu_item_action_area_stub = 2131492940;
        @IdRes
        public static final int design_menu_item_text = 2131492941;
        @IdRes
        public static final int design_navigation_view = 2131492942;
        @IdRes
        public static final int dialog_custom_alongside_buttons = 2131492943;
        @IdRes
        public static final int dialog_custom_cancel_stacked = 2131492944;
        @IdRes
        public static final int dialog_custom_confirm_stacked = 2131492945;
        @IdRes
        public static final int dialog_custom_content = 2131492946;
        @IdRes
        public static final int dialog_custom_stacked_buttons = 2131492947;
        @IdRes
        public static final int dialog_custom_title = 2131492948;
        @IdRes
        public static final int dialog_list_custom_list = 2131492949;
        @IdRes
        public static final int dialog_list_custom_title = 2131492950;
        @IdRes
        public static final int digitalclock = 2131492951;
        @IdRes
        public static final int disableHome = 2131492952;
        @IdRes
        public static final int discuss = 2131492953;
        @IdRes
        public static final int download_progress = 2131492954;
        @IdRes
        public static final int download_size = 2131492955;
        @IdRes
        public static final int download_status = 2131492956;
        @IdRes
        public static final int download_success = 2131492957;
        @IdRes
        public static final int download_success_size = 2131492958;
        @IdRes
        public static final int download_success_status = 2131492959;
        @IdRes
        public static final int download_text = 2131492960;
        @IdRes
        public static final int edit_query = 2131492961;
        @IdRes
        public static final int end = 2131492962;
        @IdRes
        public static final int end_padder = 2131492963;
        @IdRes
        public static final int expand_activities_button = 2131492964;
        @IdRes
        public static final int expanded_menu = 2131492965;
        @IdRes
        public static final int exterView = 2131492966;
        @IdRes
        public static final int failView = 2131492967;
        @IdRes
        public static final int fill = 2131492968;
        @IdRes
        public static final int fixed = 2131492969;
        @IdRes
        public static final int fl_inner = 2131492970;
        @IdRes
        public static final int flingRemove = 2131492971;
        @IdRes
        public static final int forever = 2131492972;
        @IdRes
        public static final int geetest_view = 2131492973;
        @IdRes
        public static final int ghost_view = 2131492974;
        @IdRes
        public static final int gridview = 2131492975;
        @IdRes
        public static final int gt3_ot_iv = 2131492976;
        @IdRes
        public static final int gt3_ot_llll = 2131492977;
        @IdRes
        public static final int gt3_ot_tv1 = 2131492978;
        @IdRes
        public static final int gt3_ot_tvvv = 2131492979;
        @IdRes
        public static final int gt3_ot_view3 = 2131492980;
        @IdRes
        public static final int gt3_success_iv = 2131492981;
        @IdRes
        public static final int gt3_success_lll = 2131492982;
        @IdRes
        public static final int gt3_success_tv1 = 2131492983;
        @IdRes
        public static final int gt3_success_tvvv = 2131492984;
        @IdRes
        public static final int gt3_success_view2 = 2131492985;
        @IdRes
        public static final int gt3_wait_iv = 2131492986;
        @IdRes
        public static final int gt3_wait_ll = 2131492987;
        @IdRes
        public static final int gt3_wait_tv2 = 2131492988;
        @IdRes
        public static final int gt3_wait_tvvv = 2131492989;
        @IdRes
        public static final int gt3_wait_view1 = 2131492990;
        @IdRes
        public static final int home = 2131492991;
        @IdRes
        public static final int homeAsUp = 2131492992;
        @IdRes
        public static final int horizReaderView = 2131492993;
        /**
         * id.icon is 2131492994, while attr.icon is 2130968772. findViewById needs this one, and a
         * TypedArray lookup needs the attribute.
         */
        @IdRes
        public static final int icon = 2131492994;
        @IdRes
        public static final int icon_group = 2131492995;
        @IdRes
        public static final int ifRoom = 2131492996;
        @IdRes
        public static final int image = 2131492997;
        @IdRes
        public static final int info = 2131492998;
        @IdRes
        public static final int italic = 2131492999;
        @IdRes
        public static final int item_dialog_list_item = 2131493000;
        @IdRes
        public static final int item_touch_helper_previous_elevation = 2131493001;
        @IdRes
        public static final int iv_geetest_logo = 2131493002;
        @IdRes
        public static final int iv_tab_icon = 2131493003;
        @IdRes
        public static final int largeLabel = 2131493004;
        @IdRes
        public static final int lay_re = 2131493005;
        /**
         * Lower-case counterpart of LEFT, with value 2131493006.
         */
        @IdRes
        public static final int left = 2131493006;
        @IdRes
        public static final int line1 = 2131493007;
        @IdRes
        public static final int line3 = 2131493008;
        @IdRes
        public static final int listMode = 2131493009;
        @IdRes
        public static final int list_item = 2131493010;
        @IdRes
        public static final int ll = 2131493011;
        @IdRes
        public static final int ll_tap = 2131493012;
        @IdRes
        public static final int loadingfailview = 2131493013;
        @IdRes
        public static final int mask = 2131493014;
        @IdRes
        public static final int masked = 2131493015;
        @IdRes
        public static final int media_actions = 2131493016;
        @IdRes
        public static final int message = 2131493017;
        @IdRes
        public static final int middle = 2131493018;
        @IdRes
        public static final int mini = 2131493019;
        @IdRes
        public static final int multiply = 2131493020;
        @IdRes
        public static final int navigation_header_container = 2131493021;
        @IdRes
        public static final int never = 2131493022;
        /**
         * Lower-case counterpart of NONE, 2131493023. normal on the next line likewise differs
         * from NORMAL.
         */
        @IdRes
        public static final int none = 2131493023;
        @IdRes
        public static final int normal = 2131493024;
        @IdRes
        public static final int notification_background = 2131493025;
        @IdRes
        public static final int notification_main_column = 2131493026;
        @IdRes
        public static final int notification_main_column_container = 2131493027;
        @IdRes
        public static final int onDown = 2131493028;
        @IdRes
        public static final int onLongPress = 2131493029;
        @IdRes
        public static final int onMove = 2131493030;
        @IdRes
        public static final int pagenumber = 2131493031;
        @IdRes
        public static final int parallax = 2131493032;
        @IdRes
        public static final int parentPanel = 2131493033;
        @IdRes
        public static final int parent_matrix = 2131493034;
        @IdRes
        public static final int pin = 2131493035;
        @IdRes
        public static final int progressBar = 2131493036;
        @IdRes
        public static final int progress_circular = 2131493037;
        @IdRes
        public static final int progress_horizontal = 2131493038;
        @IdRes
        public static final int ptr_classic_header_rotate_view = 2131493039;
        @IdRes
        public static final int ptr_classic_header_rotate_view_header_last_update = 2131493040;
        @IdRes
        public static final int ptr_classic_header_rotate_view_header_text = 2131493041;
        @IdRes
        public static final int ptr_classic_header_rotate_view_header_title = 2131493042;
        @IdRes
        public static final int ptr_classic_header_rotate_view_progressbar = 2131493043;
        @IdRes
        public static final int pull_to_refresh_image = 2131493044;
        @IdRes
        public static final int pull_to_refresh_progress = 2131493045;
        @IdRes
        public static final int pull_to_refresh_sub_text = 2131493046;
        @IdRes
        public static final int pull_to_refresh_text = 2131493047;
        @IdRes
        public static final int radio = 2131493048;
        @IdRes
        public static final int recycleview = 2131493049;
        @IdRes
        public static final int refreshing_view = 2131493050;
        /**
         * Lower-case counterpart of RIGHT, 2131493051.
         */
        @IdRes
        public static final int right = 2131493051;
        @IdRes
        public static final int right_icon = 2131493052;
        @IdRes
        public static final int right_side = 2131493053;
        @IdRes
        public static final int root = 2131493054;
        @IdRes
        public static final int rootView = 2131493055;
        @IdRes
        public static final int rtv_msg_tip = 2131493056;
        @IdRes
        public static final int save_image_matrix = 2131493057;
        @IdRes
        public static final int save_non_transition_alpha = 2131493058;
        @IdRes
        public static final int save_scale_type = 2131493059;
        @IdRes
        public static final int screen = 2131493060;
        @IdRes
        public static final int scrollIndicatorDown = 2131493061;
        @IdRes
        public static final int scrollIndicatorUp = 2131493062;
        /**
         * id.scrollView is 2131493063, and id.scrollview two fields later is 2131493065. The names
         * differ only in the case of one letter, so a lookup must use the exact spelling the view
         * was tagged with.
         */
        @IdRes
        public static final int scrollView = 2131493063;
        @IdRes
        public static final int scrollable = 2131493064;
        @IdRes
        public static final int scrollview = 2131493065;
        @IdRes
        public static final int search_badge = 2131493066;
        @IdRes
        public static final int search_bar = 2131493067;
        @IdRes
        public static final int search_button = 2131493068;
        @IdRes
        public static final int search_close_btn = 2131493069;
        @IdRes
        public static final int search_edit_frame = 2131493070;
        @IdRes
        public static final int search_go_btn = 2131493071;
        @IdRes
        public static final int search_mag_icon = 2131493072;
        @IdRes
        public static final int search_plate = 2131493073;
        @IdRes
        public static final int search_src_text = 2131493074;
        @IdRes
        public static final int search_voice_btn = 2131493075;
        @IdRes
        public static final int select_dialog_listview = 2131493076;
        @IdRes
        public static final int separate = 2131493077;
        @IdRes
        public static final int share = 2131493078;
        @IdRes
        public static final int shortcut = 2131493079;
        @IdRes
        public static final int showCustom = 2131493080;
        @IdRes
        public static final int showHome = 2131493081;
        /**
         * id.showTitle is 2131493082, while attr.showTitle is 2130968901. The same name in
         * different holders gives unrelated values.
         */
        @IdRes
        public static final int showTitle = 2131493082;
        @IdRes
        public static final int smallLabel = 2131493083;
        @IdRes
        public static final int snackbar_action = 2131493084;
        @IdRes
        public static final int snackbar_text = 2131493085;
        @IdRes
        public static final int spacer = 2131493086;
        @IdRes
        public static final int split_action_bar = 2131493087;
        @IdRes
        public static final int src_atop = 2131493088;
        @IdRes
        public static final int src_in = 2131493089;
        @IdRes
        public static final int src_over = 2131493090;
        @IdRes
        public static final int start = 2131493091;
        @IdRes
        public static final int status_bar_latest_event_content = 2131493092;
        @IdRes
        public static final int submenuarrow = 2131493093;
        @IdRes
        public static final int submit_area = 2131493094;
        @IdRes
        public static final int systemInfo = 2131493095;
        /**
         * id.tabMode is 2131493096, and attr.tabMode is 2130968935. Only this one identifies a
         * view.
         */
        @IdRes
        public static final int tabMode = 2131493096;
        @IdRes
        public static final int text = 2131493097;
        @IdRes
        public static final int text2 = 2131493098;
        @IdRes
        public static final int textSpacerNoButtons = 2131493099;
        @IdRes
        public static final int textSpacerNoTitle = 2131493100;
        @IdRes
        public static final int text_input_password_toggle = 2131493101;
        @IdRes
        public static final int textinput_counter = 2131493102;
        @IdRes
        public static final int textinput_error = 2131493103;
        @IdRes
        public static final int time = 2131493104;
        /**
         * id.title is 2131493105, and attr.title is 2130968968.
         */
        @IdRes
        public static final int title = 2131493105;
        @IdRes
        public static final int titleDividerNoCustom = 2131493106;
        @IdRes
        public static final int titleLayout = 2131493107;
        @IdRes
        public static final int title_template = 2131493108;
        /**
         * Lower-case counterpart of TOP, 2131493109.
         */
        @IdRes
        public static final int top = 2131493109;
        @IdRes
        public static final int topPanel = 2131493110;
        @IdRes
        public static final int touch_outside = 2131493111;
        @IdRes
        public static final int transition_current_scene = 2131493112;
        @IdRes
        public static final int transition_layout_save = 2131493113;
        @IdRes
        public static final int transition_position = 2131493114;
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131493115;
        @IdRes
        public static final int transition_transform = 2131493116;
        @IdRes
        public static final int tt_battery_time_layout = 2131493117;
        @IdRes
        public static final int tt_browser_titlebar_dark_view_stub = 2131493118;
        @IdRes
        public static final int tt_browser_titlebar_view_stub = 2131493119;
        @IdRes
        public static final int tt_browser_webview = 2131493120;
        @IdRes
        public static final int tt_comment_vertical = 2131493121;
        @IdRes
        public static final int tt_dislike_cancle_tv = 2131493122;
        @IdRes
        public static final int tt_dislike_header_tv = 2131493123;
        @IdRes
        public static final int tt_dislike_unlike_tv = 2131493124;
        @IdRes
        public static final int tt_duration_image_tip = 2131493125;
        @IdRes
        public static final int tt_duration_progressbar = 2131493126;
        @IdRes
        public static final int tt_filer_words_lv = 2131493127;
        @IdRes
        public static final int tt_insert_ad_img = 2131493128;
        @IdRes
        public static final int tt_insert_ad_logo = 2131493129;
        @IdRes
        public static final int tt_insert_ad_text = 2131493130;
        @IdRes
        public static final int tt_insert_dislike_icon_img = 2131493131;
        @IdRes
        public static final int tt_item_tv = 2131493132;
        @IdRes
        public static final int tt_native_video_container = 2131493133;
        @IdRes
        public static final int tt_native_video_frame = 2131493134;
        @IdRes
        public static final int tt_native_video_img_cover = 2131493135;
        @IdRes
        public static final int tt_native_video_img_id = 2131493136;
        @IdRes
        public static final int tt_native_video_layout = 2131493137;
        @IdRes
        public static final int tt_native_video_play = 2131493138;
        @IdRes
        public static final int tt_native_video_titlebar = 2131493139;
        @IdRes
        public static final int tt_rb_score = 2131493140;
        @IdRes
        public static final int tt_reward_ad_appname = 2131493141;
        @IdRes
        public static final int tt_reward_ad_countdown = 2131493142;
        @IdRes
        public static final int tt_reward_ad_download = 2131493143;
        @IdRes
        public static final int tt_reward_ad_icon = 2131493144;
        @IdRes
        public static final int tt_reward_browser_webview = 2131493145;
        @IdRes
        public static final int tt_reward_root = 2131493146;
        @IdRes
        public static final int tt_rl_download = 2131493147;
        @IdRes
        public static final int tt_root_view = 2131493148;
        @IdRes
        public static final int tt_splash_ad_gif = 2131493149;
        @IdRes
        public static final int tt_splash_ad_logo = 2131493150;
        @IdRes
        public static final int tt_splash_skip_tv = 2131493151;
        @IdRes
        public static final int tt_titlebar_back = 2131493152;
        /**
         * id.tt_titlebar_close is 2131493153, and drawable.tt_titlebar_close is 2131296520. Code
         * that finds this view and then sets its image would use both constants, one from each
         * holder.
         */
        @IdRes
        public static final int tt_titlebar_close = 2131493153;
        @IdRes
        public static final int tt_titlebar_title = 2131493154;
        @IdRes
        public static final int tt_tv_comment_num = 2131493155;
        @IdRes
        public static final int tt_tv_current = 2131493156;
        @IdRes
        public static final int tt_tv_duration = 2131493157;
        @IdRes
        public static final int tt_video_ad_bottom_layout = 2131493158;
        @IdRes
        public static final int tt_video_ad_button = 2131493159;
        @IdRes
        public static final int tt_video_ad_button_draw = 2131493160;
        @IdRes
        public static final int tt_video_ad_close = 2131493161;
        @IdRes
        public static final int tt_video_ad_cover = 2131493162;
        @IdRes
        public static final int tt_video_ad_cover_center_layout = 2131493163;
        @IdRes
        public static final int tt_video_ad_cover_center_layout_draw = 2131493164;
        @IdRes
        public static final int tt_video_ad_finish_cover_image = 2131493165;
        @IdRes
        public static final int tt_video_ad_full_screen = 2131493166;
        @IdRes
        public static final int tt_video_ad_logo_image = 2131493167;
        @IdRes
        public static final int tt_video_ad_mute = 2131493168;
        @IdRes
        public static final int tt_video_ad_name = 2131493169;
        @IdRes
        public static final int tt_video_ad_replay = 2131493170;
        @IdRes
        public static final int tt_video_back = 2131493171;
        @IdRes
        public static final int tt_video_btn_ad_image_tv = 2131493172;
        /**
         * id.tt_video_close is 2131493173, while drawable.tt_video_close is 2131296528.
         */
        @IdRes
        public static final int tt_video_close = 2131493173;
        @IdRes
        public static final int tt_video_current_time = 2131493174;
        @IdRes
        public static final int tt_video_fullscreen_back = 2131493175;
        @IdRes
        public static final int tt_video_loading_cover = 2131493176;
        @IdRes
        public static final int tt_video_loading_cover_image = 2131493177;
        @IdRes
        public static final int tt_video_loading_progress = 2131493178;
        @IdRes
        public static final int tt_video_loading_retry = 2131493179;
        @IdRes
        public static final int tt_video_loading_retry_layout = 2131493180;
        @IdRes
        public static final int tt_video_play = 2131493181;
        /**
         * id.tt_video_progress is 2131493182, and drawable.tt_video_progress is 2131296530. Only
         * the id-holder value matches a view.
         */
        @IdRes
        public static final int tt_video_progress = 2131493182;
        @IdRes
        public static final int tt_video_retry = 2131493183;
        @IdRes
        public static final int tt_video_retry_des = 2131493184;
        @IdRes
        public static final int tt_video_reward_bar = 2131493185;
        @IdRes
        public static final int tt_video_reward_container = 2131493186;
        @IdRes
        public static final int tt_video_seekbar = 2131493187;
        @IdRes
        public static final int tt_video_skip_ad_btn = 2131493188;
        @IdRes
        public static final int tt_video_time_left_time = 2131493189;
        @IdRes
        public static final int tt_video_time_play = 2131493190;
        @IdRes
        public static final int tt_video_title = 2131493191;
        @IdRes
        public static final int tt_video_top_layout = 2131493192;
        @IdRes
        public static final int tt_video_top_title = 2131493193;
        @IdRes
        public static final int tt_video_traffic_continue_play_btn = 2131493194;
        @IdRes
        public static final int tt_video_traffic_continue_play_tv = 2131493195;
        @IdRes
        public static final int tt_video_traffic_tip_layout = 2131493196;
        @IdRes
        public static final int tt_video_traffic_tip_tv = 2131493197;
        @IdRes
        public static final int tv_network_warn_message = 2131493198;
        @IdRes
        public static final int tv_network_warn_title = 2131493199;
        @IdRes
        public static final int tv_tab_title = 2131493200;
        @IdRes
        public static final int tv_test_geetest = 2131493201;
        @IdRes
        public static final int tv_test_geetest_cof = 2131493202;
        @IdRes
        public static final int tv_test_geetest_cord = 2131493203;
        @IdRes
        public static final int tvtoast = 2131493204;
        @IdRes
        public static final int uniform = 2131493205;
        @IdRes
        public static final int up = 2131493206;
        @IdRes
        public static final int useLogo = 2131493207;
        @IdRes
        public static final int view1 = 2131493208;
        @IdRes
        public static final int view_offset_helper = 2131493209;
        @IdRes
        public static final int view_stub = 2131493210;
        @IdRes
        public static final int viewpager = 2131493211;
        @IdRes
        public static final int visible = 2131493212;
        @IdRes
        public static final int webview = 2131493213;
        @IdRes
        public static final int withText = 2131493214;
        /**
         * Last and highest view id, 2131493215. The integer block starts at 2131558401, so the two
         * holders do not overlap.
         */
        @IdRes
        public static final int wrap_content = 2131493215;
    }

    /**
     * Drawable ids are resolved through Resources or ContextCompat drawable lookups, or set
     * directly on an ImageView. The holder has 278 fields, consecutive from 2131296257 to
     * 2131296534: 2131296534 − 2131296257 = 277, plus one. Fields are in character order, so names
     * with numbers are not in numeric order.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296257;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296258;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296259;
        @DrawableRes
        public static final int abc_btn_check_material = 2131296260;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296261;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296262;
        @DrawableRes
        public static final int abc_btn_colored_material = 2131296263;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2131296264;
        @DrawableRes
        public static final int abc_btn_radio_material = 2131296265;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131296266;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131296267;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131296268;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131296269;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2131296270;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2131296271;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2131296272;
        @DrawableRes
        public static final int abc_control_background_material = 2131296273;
        @DrawableRes
        public static final int abc_dialog_material_background = 2131296274;
        @DrawableRes
        public static final int abc_edit_text_material = 2131296275;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2131296276;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131296277;
        @DrawableRes
        public static final int abc_ic_clear_material = 2131296278;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131296279;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2131296280;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131296281;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131296282;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2131296283;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131296284;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131296285;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2131296286;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2131296287;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2131296288;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2131296289;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2131296290;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2131296291;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2131296292;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2131296293;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2131296294;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2131296295;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2131296296;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2131296297;
        @DrawableRes
        public static final int abc_list_focused_holo = 2131296298;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2131296299;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2131296300;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2131296301;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2131296302;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2131296303;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2131296304;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2131296305;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2131296306;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2131296307;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131296308;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2131296309;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2131296310;
        @DrawableRes
        public static final int abc_ratingbar_material = 2131296311;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2131296312;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131296313;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131296314;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131296315;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2131296316;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2131296317;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2131296318;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2131296319;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2131296320;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2131296321;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2131296322;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2131296323;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2131296324;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2131296325;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2131296326;
        @DrawableRes
        public static final int abc_text_cursor_material = 2131296327;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2131296328;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2131296329;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131296330;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2131296331;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2131296332;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2131296333;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2131296334;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2131296335;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131296336;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2131296337;
        @DrawableRes
        public static final int abc_textfield_search_material = 2131296338;
        @DrawableRes
        public static final int abc_vector_test = 2131296339;
        @DrawableRes
        public static final int action_bg = 2131296340;
        @DrawableRes
        public static final int ad_detail_download_progress = 2131296341;
        @DrawableRes
        public static final int avd_hide_password = 2131296342;
        @DrawableRes
        public static final int avd_show_password = 2131296343;
        @DrawableRes
        public static final int bg_confirm_btn = 2131296344;
        @DrawableRes
        public static final int bg_confirm_btn_pressed = 2131296345;
        @DrawableRes
        public static final int bs_list_dark_selector = 2131296346;
        @DrawableRes
        public static final int bs_list_selector = 2131296347;
        /**
         * The c_ names sort as text, not as numbers. c_1 is 2131296348, c_10 comes next at
         * 2131296349, and c_19 is 2131296358. So c_N cannot be computed as c_1 + N − 1; for
         * example, c_2 is c_1 + 11.
         */
        @DrawableRes
        public static final int c_1 = 2131296348;
        @DrawableRes
        public static final int c_10 = 2131296349;
        @DrawableRes
        public static final int c_11 = 2131296350;
        @DrawableRes
        public static final int c_12 = 2131296351;
        @DrawableRes
        public static final int c_13 = 2131296352;
        @DrawableRes
        public static final int c_14 = 2131296353;
        @DrawableRes
        public static final int c_15 = 2131296354;
        @DrawableRes
        public static final int c_16 = 2131296355;
        @DrawableRes
        public static final int c_17 = 2131296356;
        @DrawableRes
        public static final int c_18 = 2131296357;
        @DrawableRes
        public static final int c_19 = 2131296358;
        /**
         * c_2 is 2131296359 and follows c_19 because "c_2" sorts after "c_19" character by
         * character. c_20 to c_29 follow it at 2131296360 to 2131296369.
         */
        @DrawableRes
        public static final int c_2 = 2131296359;
        @DrawableRes
        public static final int c_20 = 2131296360;
        @DrawableRes
        public static final int c_21 = 2131296361;
        @DrawableRes
        public static final int c_22 = 2131296362;
        @DrawableRes
        public static final int c_23 = 2131296363;
        @DrawableRes
        public static final int c_24 = 2131296364;
        @DrawableRes
        public static final int c_25 = 2131296365;
        @DrawableRes
        public static final int c_26 = 2131296366;
        @DrawableRes
        public static final int c_27 = 2131296367;
        @DrawableRes
        public static final int c_28 = 2131296368;
        @DrawableRes
        public static final int c_29 = 2131296369;
        /**
         * c_3 is 2131296370, right after c_29. c_30 to c_39 follow at 2131296371 to 2131296380.
         */
        @DrawableRes
        public static final int c_3 = 2131296370;
        @DrawableRes
        public static final int c_30 = 2131296371;
        @DrawableRes
        public static final int c_31 = 2131296372;
        @DrawableRes
        public static final int c_32 = 2131296373;
        @DrawableRes
        public static final int c_33 = 2131296374;
        @DrawableRes
        public static final int c_34 = 2131296375;
        @DrawableRes
        public static final int c_35 = 2131296376;
        @DrawableRes
        public static final int c_36 = 2131296377;
        @DrawableRes
        public static final int c_37 = 2131296378;
        @DrawableRes
        public static final int c_38 = 2131296379;
        @DrawableRes
        public static final int c_39 = 2131296380;
        /**
         * c_4 is 2131296381. Only c_40 and c_41 follow it in this group, because the c_ numbers
         * stop at 41.
         */
        @DrawableRes
        public static final int c_4 = 2131296381;
        @DrawableRes
        public static final int c_40 = 2131296382;
        @DrawableRes
        public static final int c_41 = 2131296383;
        /**
         * c_5 is 2131296384. From here c_5 to c_9 are consecutive at 2131296384 to 2131296388,
         * since no two-digit names start with 5 through 9.
         */
        @DrawableRes
        public static final int c_5 = 2131296384;
        @DrawableRes
        public static final int c_6 = 2131296385;
        @DrawableRes
        public static final int c_7 = 2131296386;
        @DrawableRes
        public static final int c_8 = 2131296387;
        @DrawableRes
        public static final int c_9 = 2131296388;
        @DrawableRes
        public static final int common_red_bg_disabled = 2131296389;
        @DrawableRes
        public static final int common_red_bg_nor = 2131296390;
        @DrawableRes
        public static final int common_red_bg_pre = 2131296391;
        @DrawableRes
        public static final int completed = 2131296392;
        @DrawableRes
        public static final int dark_bg_confirm_btn = 2131296393;
        @DrawableRes
        public static final int dark_bg_confirm_btn_pressed = 2131296394;
        @DrawableRes
        public static final int default_ptr_rotate = 2131296395;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 2131296396;
        @DrawableRes
        public static final int design_fab_background = 2131296397;
        @DrawableRes
        public static final int design_ic_visibility = 2131296398;
        @DrawableRes
        public static final int design_ic_visibility_off = 2131296399;
        @DrawableRes
        public static final int design_password_eye = 2131296400;
        @DrawableRes
        public static final int design_snackbar_background = 2131296401;
        /**
         * drawable.detail_download_bg is 2131296402, while color.detail_download_bg is 2131099719.
         * A background set from a drawable id and a tint set from a color id need the matching
         * holder.
         */
        @DrawableRes
        public static final int detail_download_bg = 2131296402;
        @DrawableRes
        public static final int detail_download_progress_bar_horizontal = 2131296403;
        @DrawableRes
        public static final int detail_download_success_bg = 2131296404;
        @DrawableRes
        public static final int dialog_common_btn_red_bg = 2131296405;
        @DrawableRes
        public static final int doneicon_popup_textpage = 2131296406;
        @DrawableRes
        public static final int download_action_bg = 2131296407;
        @DrawableRes
        public static final int download_black_selector = 2131296408;
        @DrawableRes
        public static final int download_blue_selector = 2131296409;
        @DrawableRes
        public static final int download_button_bg = 2131296410;
        @DrawableRes
        public static final int download_close_icon = 2131296411;
        @DrawableRes
        public static final int download_progress_bar_horizontal = 2131296412;
        @DrawableRes
        public static final int download_progress_bar_horizontal_night = 2131296413;
        @DrawableRes
        public static final int fancy_spinner = 2131296414;
        @DrawableRes
        public static final int gt3_dialog_shape = 2131296415;
        @DrawableRes
        public static final int gt3_lin_bg_shape = 2131296416;
        @DrawableRes
        public static final int gt3_lin_click_shape = 2131296417;
        @DrawableRes
        public static final int gt3_lin_file_shape = 2131296418;
        @DrawableRes
        public static final int gt3_lin_success_shape = 2131296419;
        @DrawableRes
        public static final int gt3_lin_wait_shape = 2131296420;
        @DrawableRes
        public static final int gt3_toast_shape = 2131296421;
        @DrawableRes
        public static final int gt3gtlogo = 2131296422;
        @DrawableRes
        public static final int gt3logo = 2131296423;
        @DrawableRes
        public static final int gt3ovv = 2131296424;
        @DrawableRes
        public static final int indicator_arrow = 2131296425;
        @DrawableRes
        public static final int indicator_bg_bottom = 2131296426;
        @DrawableRes
        public static final int indicator_bg_top = 2131296427;
        @DrawableRes
        public static final int light_bg_confirm_btn = 2131296428;
        @DrawableRes
        public static final int loading = 2131296429;
        @DrawableRes
        public static final int navigation_empty_icon = 2131296430;
        @DrawableRes
        public static final int notification_action_background = 2131296431;
        @DrawableRes
        public static final int notification_bg = 2131296432;
        @DrawableRes
        public static final int notification_bg_low = 2131296433;
        @DrawableRes
        public static final int notification_bg_low_normal = 2131296434;
        @DrawableRes
        public static final int notification_bg_low_pressed = 2131296435;
        @DrawableRes
        public static final int notification_bg_normal = 2131296436;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2131296437;
        @DrawableRes
        public static final int notification_icon_background = 2131296438;
        @DrawableRes
        public static final int notification_template_icon_bg = 2131296439;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 2131296440;
        @DrawableRes
        public static final int notification_tile_bg = 2131296441;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2131296442;
        /**
         * drawable.ok is 2131296443, and string.ok is 2132082840. An image setter needs this one.
         */
        @DrawableRes
        public static final int ok = 2131296443;
        @DrawableRes
        public static final int ptr_flip = 2131296444;
        @DrawableRes
        public static final int ptr_refreshing = 2131296445;
        @DrawableRes
        public static final int ptr_rotate_arrow = 2131296446;
        @DrawableRes
        public static final int red_circle = 2131296447;
        @DrawableRes
        public static final int refresh_finished_circle = 2131296448;
        @DrawableRes
        public static final int sdk_auto_reader_bottom_shadow = 2131296449;
        @DrawableRes
        public static final int sdk_auto_reader_bottom_shadow_night = 2131296450;
        @DrawableRes
        public static final int sdk_reader_battery_bg_gray_day = 2131296451;
        @DrawableRes
        public static final int sdk_reader_battery_bg_gray_night = 2131296452;
        @DrawableRes
        public static final int sdk_reader_copy_down = 2131296453;
        @DrawableRes
        public static final int sdk_reader_copy_up = 2131296454;
        @DrawableRes
        public static final int shap_popup_long_press_bg = 2131296455;
        @DrawableRes
        public static final int shap_progress_ct = 2131296456;
        @DrawableRes
        public static final int shape_progressbar = 2131296457;
        @DrawableRes
        public static final int shelf_animation = 2131296458;
        @DrawableRes
        public static final int ssdk_auth_title_back = 2131296459;
        @DrawableRes
        public static final int ssdk_back_arr = 2131296460;
        @DrawableRes
        public static final int ssdk_logo = 2131296461;
        @DrawableRes
        public static final int ssdk_title_div = 2131296462;
        @DrawableRes
        public static final int tooltip_frame_dark = 2131296463;
        @DrawableRes
        public static final int tooltip_frame_light = 2131296464;
        @DrawableRes
        public static final int tt_ad_cover_btn_begin_bg = 2131296465;
        @DrawableRes
        public static final int tt_ad_cover_btn_draw_begin_bg = 2131296466;
        @DrawableRes
        public static final int tt_ad_download_progress_bar_horizontal = 2131296467;
        @DrawableRes
        public static final int tt_ad_logo_small = 2131296468;
        @DrawableRes
        public static final int tt_ad_skip_btn_bg = 2131296469;
        @DrawableRes
        public static final int tt_back_video = 2131296470;
        @DrawableRes
        public static final int tt_circle_solid_mian = 2131296471;
        @DrawableRes
        public static final int tt_close_move_detail = 2131296472;
        @DrawableRes
        public static final int tt_close_move_details_normal = 2131296473;
        @DrawableRes
        public static final int tt_close_move_details_pressed = 2131296474;
        @DrawableRes
        public static final int tt_detail_video_btn_bg = 2131296475;
        @DrawableRes
        public static final int tt_dialog_corner_bg = 2131296476;
        @DrawableRes
        public static final int tt_dislike_bottom_seletor = 2131296477;
        @DrawableRes
        public static final int tt_dislike_cancle_bg_selector = 2131296478;
        @DrawableRes
        public static final int tt_dislike_icon = 2131296479;
        @DrawableRes
        public static final int tt_dislike_middle_seletor = 2131296480;
        @DrawableRes
        public static final int tt_dislike_top_bg = 2131296481;
        @DrawableRes
        public static final int tt_download_corner_bg = 2131296482;
        @DrawableRes
        public static final int tt_enlarge_video = 2131296483;
        @DrawableRes
        public static final int tt_forward_video = 2131296484;
        @DrawableRes
        public static final int tt_leftbackbutton_titlebar_photo_preview = 2131296485;
        @DrawableRes
        public static final int tt_leftbackicon_selector = 2131296486;
        @DrawableRes
        public static final int tt_leftbackicon_selector_for_dark = 2131296487;
        @DrawableRes
        public static final int tt_lefterbackicon_titlebar = 2131296488;
        @DrawableRes
        public static final int tt_lefterbackicon_titlebar_for_dark = 2131296489;
        @DrawableRes
        public static final int tt_lefterbackicon_titlebar_press = 2131296490;
        @DrawableRes
        public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131296491;
        @DrawableRes
        public static final int tt_mute = 2131296492;
        @DrawableRes
        public static final int tt_new_pause_video = 2131296493;
        @DrawableRes
        public static final int tt_new_pause_video_press = 2131296494;
        @DrawableRes
        public static final int tt_new_play_video = 2131296495;
        @DrawableRes
        public static final int tt_normalscreen_loading = 2131296496;
        @DrawableRes
        public static final int tt_play_movebar_textpage = 2131296497;
        @DrawableRes
        public static final int tt_refreshing_video_textpage = 2131296498;
        @DrawableRes
        public static final int tt_refreshing_video_textpage_normal = 2131296499;
        @DrawableRes
        public static final int tt_refreshing_video_textpage_pressed = 2131296500;
        @DrawableRes
        public static final int tt_reward_countdown_bg = 2131296501;
        @DrawableRes
        public static final int tt_seek_progress = 2131296502;
        @DrawableRes
        public static final int tt_seek_thumb = 2131296503;
        @DrawableRes
        public static final int tt_seek_thumb_fullscreen = 2131296504;
        @DrawableRes
        public static final int tt_seek_thumb_fullscreen_press = 2131296505;
        @DrawableRes
        public static final int tt_seek_thumb_fullscreen_selector = 2131296506;
        @DrawableRes
        public static final int tt_seek_thumb_normal = 2131296507;
        @DrawableRes
        public static final int tt_seek_thumb_press = 2131296508;
        @DrawableRes
        public static final int tt_shadow_btn_back = 2131296509;
        @DrawableRes
        public static final int tt_shadow_btn_back_withoutnight = 2131296510;
        @DrawableRes
        public static final int tt_shadow_fullscreen_top = 2131296511;
        @DrawableRes
        public static final int tt_shadow_lefterback_titlebar = 2131296512;
        @DrawableRes
        public static final int tt_shadow_lefterback_titlebar_press = 2131296513;
        @DrawableRes
        public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131296514;
        @DrawableRes
        public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131296515;
        @DrawableRes
        public static final int tt_shrink_fullscreen = 2131296516;
        @DrawableRes
        public static final int tt_shrink_video = 2131296517;
        @DrawableRes
        public static final int tt_skip_text_bg = 2131296518;
        @DrawableRes
        public static final int tt_stop_movebar_textpage = 2131296519;
        /**
         * drawable.tt_titlebar_close is 2131296520, while id.tt_titlebar_close is 2131493153.
         */
        @DrawableRes
        public static final int tt_titlebar_close = 2131296520;
        @DrawableRes
        public static final int tt_titlebar_close_for_dark = 2131296521;
        @DrawableRes
        public static final int tt_titlebar_close_press = 2131296522;
        @DrawableRes
        public static final int tt_titlebar_close_press_for_dark = 2131296523;
        @DrawableRes
        public static final int tt_titlebar_close_seletor = 2131296524;
        @DrawableRes
        public static final int tt_titlebar_close_seletor_for_dark = 2131296525;
        @DrawableRes
        public static final int tt_unmute = 2131296526;
        @DrawableRes
        public static final int tt_video_black_desc_gradient = 2131296527;
        /**
         * drawable.tt_video_close is 2131296528, and id.tt_video_close is 2131493173.
         */
        @DrawableRes
        public static final int tt_video_close = 2131296528;
        @DrawableRes
        public static final int tt_video_loading_progress_bar = 2131296529;
        /**
         * drawable.tt_video_progress is 2131296530, and id.tt_video_progress is 2131493182.
         */
        @DrawableRes
        public static final int tt_video_progress = 2131296530;
        @DrawableRes
        public static final int tt_video_traffic_continue_play_bg = 2131296531;
        @DrawableRes
        public static final int tt_volume_progress = 2131296532;
        @DrawableRes
        public static final int tt_white_lefterbackicon_titlebar = 2131296533;
        /**
         * Last and highest drawable id, 2131296534, well below the id holder's first value,
         * 2131492865.
         */
        @DrawableRes
        public static final int tt_white_lefterbackicon_titlebar_press = 2131296534;
    }

    /**
     * Dimension ids are resolved with Resources.getDimension, getDimensionPixelSize or
     * getDimensionPixelOffset, which apply the screen density. The constant itself is not a size
     * in pixels. The holder has 176 fields, consecutive from 2131230721 to 2131230896: 2131230896
     * − 2131230721 = 175, plus one.
     */
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 2131230721;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 2131230722;
        @DimenRes
        public static final int abc_action_bar_default_height_material = 2131230723;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 2131230724;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 2131230725;
        @DimenRes
        public static final int abc_action_bar_elevation_material = 2131230726;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 2131230727;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 2131230728;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 2131230729;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 2131230730;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131230731;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 2131230732;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230733;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 2131230734;
        @DimenRes
        public static final int abc_action_button_min_height_material = 2131230735;
        @DimenRes
        public static final int abc_action_button_min_width_material = 2131230736;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 2131230737;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 2131230738;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 2131230739;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 2131230740;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 2131230741;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 2131230742;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 2131230743;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 2131230744;
        @DimenRes
        public static final int abc_control_corner_material = 2131230745;
        @DimenRes
        public static final int abc_control_inset_material = 2131230746;
        @DimenRes
        public static final int abc_control_padding_material = 2131230747;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 2131230748;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 2131230749;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 2131230750;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 2131230751;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2131230752;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 2131230753;
        @DimenRes
        public static final int abc_dialog_min_width_major = 2131230754;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 2131230755;
        @DimenRes
        public static final int abc_dialog_padding_material = 2131230756;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 2131230757;
        @DimenRes
        public static final int abc_dialog_title_divider_material = 2131230758;
        /**
         * abc_disabled_alpha_material_dark is filed under dimen like the rest of this holder, so
         * it is read with the dimension lookups even though its name speaks of alpha. Its id is
         * 2131230759.
         */
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 2131230759;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 2131230760;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 2131230761;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 2131230762;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 2131230763;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 2131230764;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 2131230765;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 2131230766;
        @DimenRes
        public static final int abc_floating_window_z = 2131230767;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 2131230768;
        @DimenRes
        public static final int abc_panel_menu_list_width = 2131230769;
        @DimenRes
        public static final int abc_progress_bar_height_material = 2131230770;
        @DimenRes
        public static final int abc_search_view_preferred_height = 2131230771;
        @DimenRes
        public static final int abc_search_view_preferred_width = 2131230772;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 2131230773;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 2131230774;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 2131230775;
        @DimenRes
        public static final int abc_switch_padding = 2131230776;
        @DimenRes
        public static final int abc_text_size_body_1_material = 2131230777;
        @DimenRes
        public static final int abc_text_size_body_2_material = 2131230778;
        @DimenRes
        public static final int abc_text_size_button_material = 2131230779;
        @DimenRes
        public static final int abc_text_size_caption_material = 2131230780;
        @DimenRes
        public static final int abc_text_size_display_1_material = 2131230781;
        @DimenRes
        public static final int abc_text_size_display_2_material = 2131230782;
        @DimenRes
        public static final int abc_text_size_display_3_material = 2131230783;
        @DimenRes
        public static final int abc_text_size_display_4_material = 2131230784;
        @DimenRes
        public static final int abc_text_size_headline_material = 2131230785;
        @DimenRes
        public static final int abc_text_size_large_material = 2131230786;
        @DimenRes
        public static final int abc_text_size_medium_material = 2131230787;
        @DimenRes
        public static final int abc_text_size_menu_header_material = 2131230788;
        @DimenRes
        public static final int abc_text_size_menu_material = 2131230789;
        @DimenRes
        public static final int abc_text_size_small_material = 2131230790;
        @DimenRes
        public static final int abc_text_size_subhead_material = 2131230791;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 2131230792;
        @DimenRes
        public static final int abc_text_size_title_material = 2131230793;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 2131230794;
        @DimenRes
        public static final int bs_grid_bottom_padding = 2131230795;
        @DimenRes
        public static final int bs_grid_left_padding = 2131230796;
        @DimenRes
        public static final int bs_grid_right_padding = 2131230797;
        @DimenRes
        public static final int bs_grid_top_padding = 2131230798;
        @DimenRes
        public static final int cardview_compat_inset_shadow = 2131230799;
        @DimenRes
        public static final int cardview_default_elevation = 2131230800;
        @DimenRes
        public static final int cardview_default_radius = 2131230801;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131230802;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131230803;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131230804;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131230805;
        @DimenRes
        public static final int compat_control_corner_material = 2131230806;
        @DimenRes
        public static final int design_appbar_elevation = 2131230807;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 2131230808;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 2131230809;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 2131230810;
        @DimenRes
        public static final int design_bottom_navigation_height = 2131230811;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 2131230812;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 2131230813;
        @DimenRes
        public static final int design_bottom_navigation_margin = 2131230814;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 2131230815;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 2131230816;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 2131230817;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 2131230818;
        @DimenRes
        public static final int design_fab_border_width = 2131230819;
        @DimenRes
        public static final int design_fab_elevation = 2131230820;
        @DimenRes
        public static final int design_fab_image_size = 2131230821;
        @DimenRes
        public static final int design_fab_size_mini = 2131230822;
        @DimenRes
        public static final int design_fab_size_normal = 2131230823;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 2131230824;
        @DimenRes
        public static final int design_navigation_elevation = 2131230825;
        @DimenRes
        public static final int design_navigation_icon_padding = 2131230826;
        @DimenRes
        public static final int design_navigation_icon_size = 2131230827;
        @DimenRes
        public static final int design_navigation_max_width = 2131230828;
        @DimenRes
        public static final int design_navigation_padding_bottom = 2131230829;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 2131230830;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 2131230831;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 2131230832;
        @DimenRes
        public static final int design_snackbar_elevation = 2131230833;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 2131230834;
        @DimenRes
        public static final int design_snackbar_max_width = 2131230835;
        @DimenRes
        public static final int design_snackbar_min_width = 2131230836;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 2131230837;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 2131230838;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 2131230839;
        @DimenRes
        public static final int design_snackbar_text_size = 2131230840;
        @DimenRes
        public static final int design_tab_max_width = 2131230841;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 2131230842;
        @DimenRes
        public static final int design_tab_text_size = 2131230843;
        @DimenRes
        public static final int design_tab_text_size_2line = 2131230844;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131230845;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131230846;
        /**
         * download_button_radius holds the id 2131230847. Passing it straight to a method that
         * takes a radius in pixels would use the id number itself as the radius.
         */
        @DimenRes
        public static final int download_button_radius = 2131230847;
        @DimenRes
        public static final int fastscroll_default_thickness = 2131230848;
        @DimenRes
        public static final int fastscroll_margin = 2131230849;
        @DimenRes
        public static final int fastscroll_minimum_range = 2131230850;
        @DimenRes
        public static final int header_footer_left_right_padding = 2131230851;
        @DimenRes
        public static final int header_footer_top_bottom_padding = 2131230852;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131230853;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131230854;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131230855;
        @DimenRes
        public static final int hint_alpha_material_dark = 2131230856;
        @DimenRes
        public static final int hint_alpha_material_light = 2131230857;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 2131230858;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 2131230859;
        @DimenRes
        public static final int indicator_corner_radius = 2131230860;
        @DimenRes
        public static final int indicator_internal_padding = 2131230861;
        @DimenRes
        public static final int indicator_right_padding = 2131230862;
        @DimenRes
        public static final int inner_circle_size = 2131230863;
        @DimenRes
        public static final int inner_circle_width = 2131230864;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230865;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230866;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 2131230867;
        @DimenRes
        public static final int notification_action_icon_size = 2131230868;
        @DimenRes
        public static final int notification_action_text_size = 2131230869;
        @DimenRes
        public static final int notification_big_circle_margin = 2131230870;
        @DimenRes
        public static final int notification_content_margin_start = 2131230871;
        @DimenRes
        public static final int notification_large_icon_height = 2131230872;
        @DimenRes
        public static final int notification_large_icon_width = 2131230873;
        @DimenRes
        public static final int notification_main_column_padding_top = 2131230874;
        @DimenRes
        public static final int notification_media_narrow_margin = 2131230875;
        @DimenRes
        public static final int notification_right_icon_size = 2131230876;
        @DimenRes
        public static final int notification_right_side_padding_top = 2131230877;
        @DimenRes
        public static final int notification_small_icon_background_padding = 2131230878;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 2131230879;
        @DimenRes
        public static final int notification_subtext_size = 2131230880;
        @DimenRes
        public static final int notification_top_pad = 2131230881;
        @DimenRes
        public static final int notification_top_pad_large_text = 2131230882;
        @DimenRes
        public static final int outer_circle_size = 2131230883;
        @DimenRes
        public static final int outer_circle_width = 2131230884;
        @DimenRes
        public static final int tooltip_corner_radius = 2131230885;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131230886;
        @DimenRes
        public static final int tooltip_margin = 2131230887;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131230888;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131230889;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131230890;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131230891;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131230892;
        @DimenRes
        public static final int tt_video_container_maxheight = 2131230893;
        @DimenRes
        public static final int tt_video_container_minheight = 2131230894;
        @DimenRes
        public static final int tt_video_cover_padding_horizon = 2131230895;
        /**
         * Last and highest dimension id, 2131230896. The drawable block starts at 2131296257, so
         * the holders do not overlap.
         */
        @DimenRes
        public static final int tt_video_cover_padding_vertical = 2131230896;
    }

    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_thumb = 2131099672;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099673;
        @ColorRes
        public static final int accent_material_dark = 2131099674;
        @ColorRes
        public static final int accent_material_light = 2131099675;
        @ColorRes
        public static final int ad_download_bg_progress_textview_downloading = 2131099676;
        @ColorRes
        public static final int background_floating_material_dark = 2131099677;
        @ColorRes
        public static final int background_floating_material_light = 2131099678;
        @ColorRes
        public static final int background_material_dark = 2131099679;
        @ColorRes
        public static final int background_material_light = 2131099680;
        @ColorRes
        public static final int bg = 2131099681;
        @ColorRes
        public static final int bg_progress_completed = 2131099682;
        /**
         * black holds the id 2131099683, not a color value. A setter that takes a color int needs
         * the value returned by a color lookup on this id.
         */
        @ColorRes
        public static final int black = 2131099683;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099684;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099685;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099686;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099687;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099688;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099689;
        @ColorRes
        public static final int bs_dark_divider_color = 2131099690;
        @ColorRes
        public static final int bs_divider_color = 2131099691;
        @ColorRes
        public static final int button_material_dark = 2131099692;
        @ColorRes
        public static final int button_material_light = 2131099693;
        @ColorRes
        public static final int cardview_dark_background = 2131099694;
        @ColorRes
        public static final int cardview_light_background = 2131099695;
        @ColorRes
        public static final int cardview_shadow_end_color = 2131099696;
        @ColorRes
        public static final int cardview_shadow_start_color = 2131099697;
        /**
         * color_1A1717 holds the id 2131099698 like every other field here. Its name plays no part
         * in the value, and the color it names comes from the resource lookup.
         */
        @ColorRes
        public static final int color_1A1717 = 2131099698;
        @ColorRes
        public static final int color_progress = 2131099699;
        @ColorRes
        public static final int color_progressbar_background = 2131099700;
        @ColorRes
        public static final int dark_action_bar_bg = 2131099701;
        @ColorRes
        public static final int dark_line = 2131099702;
        @ColorRes
        public static final int dark_text_color = 2131099703;
        @ColorRes
        public static final int dark_text_secondary = 2131099704;
        @ColorRes
        public static final int dark_text_side = 2131099705;
        @ColorRes
        public static final int dark_window_bg = 2131099706;
        @ColorRes
        public static final int dark_window_bg_dark = 2131099707;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099708;
        @ColorRes
        public static final int design_error = 2131099709;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099710;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099711;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099712;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099713;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099714;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099715;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099716;
        @ColorRes
        public static final int design_snackbar_background_color = 2131099717;
        @ColorRes
        public static final int design_tint_password_toggle = 2131099718;
        /**
         * color.detail_download_bg is 2131099719, while drawable.detail_download_bg is 2131296402.
         * The same name gives different ints in the two holders.
         */
        @ColorRes
        public static final int detail_download_bg = 2131099719;
        @ColorRes
        public static final int detail_download_blue = 2131099720;
        @ColorRes
        public static final int detail_download_blue_pressed = 2131099721;
        @ColorRes
        public static final int detail_download_divider = 2131099722;
        @ColorRes
        public static final int detail_download_gray = 2131099723;
        @ColorRes
        public static final int detail_download_white = 2131099724;
        @ColorRes
        public static final int detail_download_white_pressed = 2131099725;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099726;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099727;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099728;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099729;
        @ColorRes
        public static final int ditransparent = 2131099730;
        @ColorRes
        public static final int error_color_material = 2131099731;
        @ColorRes
        public static final int foreground_material_dark = 2131099732;
        @ColorRes
        public static final int foreground_material_light = 2131099733;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099734;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099735;
        @ColorRes
        public static final int light_action_bar_bg = 2131099736;
        @ColorRes
        public static final int light_line = 2131099737;
        @ColorRes
        public static final int light_text_color = 2131099738;
        @ColorRes
        public static final int light_text_secondary = 2131099739;
        @ColorRes
        public static final int light_text_side = 2131099740;
        @ColorRes
        public static final int light_window_bg = 2131099741;
        @ColorRes
        public static final int light_window_bg_dark = 2131099742;
        @ColorRes
        public static final int material_blue_grey_800 = 2131099743;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099744;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099745;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099746;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099747;
        @ColorRes
        public static final int material_grey_100 = 2131099748;
        @ColorRes
        public static final int material_grey_300 = 2131099749;
        @ColorRes
        public static final int material_grey_50 = 2131099750;
        @ColorRes
        public static final int material_grey_600 = 2131099751;
        @ColorRes
        public static final int material_grey_800 = 2131099752;
        @ColorRes
        public static final int material_grey_850 = 2131099753;
        @ColorRes
        public static final int material_grey_900 = 2131099754;
        @ColorRes
        public static final int notification_action_color_filter = 2131099755;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099756;
        @ColorRes
        public static final int notification_material_background_color = 2131099757;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099758;
        @ColorRes
        public static final int notification_title = 2131099759;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099760;
        @ColorRes
        public static final int primary_dark_material_light = 2131099761;
        @ColorRes
        public static final int primary_material_dark = 2131099762;
        @ColorRes
        public static final int primary_material_light = 2131099763;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099764;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099765;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099766;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099767;
        @ColorRes
        public static final int refresh_red = 2131099768;
        @ColorRes
        public static final int ripple_material_dark = 2131099769;
        @ColorRes
        public static final int ripple_material_light = 2131099770;
        /**
         * The s names sort as text: s1 is 2131099771, then s13 (2131099772), s18 (2131099773), s4
         * (2131099774) and s8 (2131099775). The number in the name does not follow the value
         * order.
         */
        @ColorRes
        public static final int s1 = 2131099771;
        @ColorRes
        public static final int s13 = 2131099772;
        @ColorRes
        public static final int s18 = 2131099773;
        @ColorRes
        public static final int s4 = 2131099774;
        @ColorRes
        public static final int s8 = 2131099775;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099776;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099777;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099778;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099779;
        @ColorRes
        public static final int ssxinbaise4 = 2131099780;
        @ColorRes
        public static final int ssxinheihui1 = 2131099781;
        @ColorRes
        public static final int ssxinheihui1_press = 2131099782;
        @ColorRes
        public static final int ssxinheihui3 = 2131099783;
        @ColorRes
        public static final int ssxinheihui3_press = 2131099784;
        @ColorRes
        public static final int ssxinheihui4 = 2131099785;
        @ColorRes
        public static final int ssxinyejianheise1 = 2131099786;
        @ColorRes
        public static final int ssxinyejianheise1_press = 2131099787;
        @ColorRes
        public static final int ssxinyejianheise2 = 2131099788;
        @ColorRes
        public static final int ssxinzi3 = 2131099789;
        @ColorRes
        public static final int ssxinzi3_press = 2131099790;
        @ColorRes
        public static final int ssxinzi3_selected = 2131099791;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099792;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099793;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099794;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099795;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099796;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099797;
        @ColorRes
        public static final int text_color_gray = 2131099798;
        @ColorRes
        public static final int text_color_white = 2131099799;
        @ColorRes
        public static final int tooltip_background_dark = 2131099800;
        @ColorRes
        public static final int tooltip_background_light = 2131099801;
        /**
         * transparent is 2131099802, a separate id from tt_transparent (2131099843) and
         * tt_video_transparent (2131099851). Each resolves to its own resource.
         */
        @ColorRes
        public static final int transparent = 2131099802;
        @ColorRes
        public static final int tt_cancle_bg = 2131099803;
        @ColorRes
        public static final int tt_divider = 2131099804;
        @ColorRes
        public static final int tt_download_app_name = 2131099805;
        @ColorRes
        public static final int tt_download_bar_background = 2131099806;
        @ColorRes
        public static final int tt_download_bar_background_new = 2131099807;
        @ColorRes
        public static final int tt_download_text_background = 2131099808;
        @ColorRes
        public static final int tt_draw_btn_back = 2131099809;
        @ColorRes
        public static final int tt_full_screen_skip_bg = 2131099810;
        @ColorRes
        public static final int tt_header_font = 2131099811;
        @ColorRes
        public static final int tt_heise3 = 2131099812;
        @ColorRes
        public static final int tt_listview = 2131099813;
        @ColorRes
        public static final int tt_listview_press = 2131099814;
        @ColorRes
        public static final int tt_rating_comment = 2131099815;
        @ColorRes
        public static final int tt_rating_comment_vertical = 2131099816;
        @ColorRes
        public static final int tt_rating_star = 2131099817;
        @ColorRes
        public static final int tt_skip_red = 2131099818;
        @ColorRes
        public static final int tt_ssxinbaise4 = 2131099819;
        @ColorRes
        public static final int tt_ssxinbaise4_press = 2131099820;
        @ColorRes
        public static final int tt_ssxinheihui3 = 2131099821;
        @ColorRes
        public static final int tt_ssxinhongse1 = 2131099822;
        @ColorRes
        public static final int tt_ssxinmian1 = 2131099823;
        @ColorRes
        public static final int tt_ssxinmian11 = 2131099824;
        @ColorRes
        public static final int tt_ssxinmian15 = 2131099825;
        @ColorRes
        public static final int tt_ssxinmian6 = 2131099826;
        @ColorRes
        public static final int tt_ssxinmian7 = 2131099827;
        @ColorRes
        public static final int tt_ssxinmian8 = 2131099828;
        @ColorRes
        public static final int tt_ssxinxian11 = 2131099829;
        @ColorRes
        public static final int tt_ssxinxian11_selected = 2131099830;
        @ColorRes
        public static final int tt_ssxinxian3 = 2131099831;
        @ColorRes
        public static final int tt_ssxinxian3_press = 2131099832;
        @ColorRes
        public static final int tt_ssxinzi12 = 2131099833;
        @ColorRes
        public static final int tt_ssxinzi15 = 2131099834;
        @ColorRes
        public static final int tt_ssxinzi4 = 2131099835;
        @ColorRes
        public static final int tt_ssxinzi9 = 2131099836;
        @ColorRes
        public static final int tt_text_font = 2131099837;
        @ColorRes
        public static final int tt_titlebar_background_dark = 2131099838;
        @ColorRes
        public static final int tt_titlebar_background_ffffff = 2131099839;
        @ColorRes
        public static final int tt_titlebar_background_light = 2131099840;
        @ColorRes
        public static final int tt_trans_black = 2131099841;
        @ColorRes
        public static final int tt_trans_half_black = 2131099842;
        @ColorRes
        public static final int tt_transparent = 2131099843;
        @ColorRes
        public static final int tt_video_player_text = 2131099844;
        @ColorRes
        public static final int tt_video_player_text_withoutnight = 2131099845;
        @ColorRes
        public static final int tt_video_playerbg_color = 2131099846;
        @ColorRes
        public static final int tt_video_shadow_color = 2131099847;
        @ColorRes
        public static final int tt_video_shaoow_color_fullscreen = 2131099848;
        @ColorRes
        public static final int tt_video_time_color = 2131099849;
        @ColorRes
        public static final int tt_video_traffic_tip_background_color = 2131099850;
        @ColorRes
        public static final int tt_video_transparent = 2131099851;
        /**
         * Last and highest color id, 2131099852. The dimen block starts at 2131230721, above it.
         */
        @ColorRes
        public static final int tt_white = 2131099852;
    }

    /**
     * Boolean resource ids are resolved with Resources.getBoolean. The int itself is not a flag
     * and is never zero here, so testing it directly would not give the resource's value. The
     * holder has five fields, 2131034113 to 2131034117.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034114;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034115;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034116;
        /**
         * Last boolean id, 2131034117. The color block begins at 2131099649.
         */
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034117;
    }

    /**
     * Array resource ids are resolved with a Resources array lookup, such as getStringArray or
     * obtainTypedArray. The holder has a single field, whose value, 2130903041, is the lowest in
     * the file.
     */
    public static final class array {
        @ArrayRes
        public static final int refresh_text_array = 2130903041;
    }

}
