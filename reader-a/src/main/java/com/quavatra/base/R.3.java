package com.quavatra.base;

public final class R {

    public static final class attr {
        public static int actionBarDivider = com.ixverix.read.R.attr.actionBarDivider;
        public static int actionBarItemBackground = com.ixverix.read.R.attr.actionBarItemBackground;

        public static int actionBarPopupTheme = com.ixverix.read.R.attr.actionBarPopupTheme;
        public static int actionBarSize = com.ixverix.read.R.attr.actionBarSize;
        public static int actionBarSplitStyle = com.ixverix.read.R.attr.actionBarSplitStyle;
        public static int actionBarStyle = com.ixverix.read.R.attr.actionBarStyle;
        public static int actionBarTabBarStyle = com.ixverix.read.R.attr.actionBarTabBarStyle;
        public static int actionBarTabStyle = com.ixverix.read.R.attr.actionBarTabStyle;
        public static int actionBarTabTextStyle = com.ixverix.read.R.attr.actionBarTabTextStyle;
        public static int actionBarTheme = com.ixverix.read.R.attr.actionBarTheme;
        public static int actionBarWidgetTheme = com.ixverix.read.R.attr.actionBarWidgetTheme;
        public static int actionButtonStyle = com.ixverix.read.R.attr.actionButtonStyle;
        public static int actionDropDownStyle = com.ixverix.read.R.attr.actionDropDownStyle;
        public static int actionLayout = com.ixverix.read.R.attr.actionLayout;
        public static int actionMenuTextAppearance = com.ixverix.read.R.attr.actionMenuTextAppearance;
        public static int actionMenuTextColor = com.ixverix.read.R.attr.actionMenuTextColor;
        public static int actionModeBackground = com.ixverix.read.R.attr.actionModeBackground;
        public static int actionModeCloseButtonStyle = com.ixverix.read.R.attr.actionModeCloseButtonStyle;
        public static int actionModeCloseDrawable = com.ixverix.read.R.attr.actionModeCloseDrawable;
        public static int actionModeCopyDrawable = com.ixverix.read.R.attr.actionModeCopyDrawable;
        public static int actionModeCutDrawable = com.ixverix.read.R.attr.actionModeCutDrawable;
        public static int actionModeFindDrawable = com.ixverix.read.R.attr.actionModeFindDrawable;
        public static int actionModePasteDrawable = com.ixverix.read.R.attr.actionModePasteDrawable;
        public static int actionModePopupWindowStyle = com.ixverix.read.R.attr.actionModePopupWindowStyle;
        public static int actionModeSelectAllDrawable = com.ixverix.read.R.attr.actionModeSelectAllDrawable;
        public static int actionModeShareDrawable = com.ixverix.read.R.attr.actionModeShareDrawable;
        public static int actionModeSplitBackground = com.ixverix.read.R.attr.actionModeSplitBackground;
        public static int actionModeStyle = com.ixverix.read.R.attr.actionModeStyle;
        public static int actionModeWebSearchDrawable = com.ixverix.read.R.attr.actionModeWebSearchDrawable;
        public static int actionOverflowButtonStyle = com.ixverix.read.R.attr.actionOverflowButtonStyle;
        public static int actionOverflowMenuStyle = com.ixverix.read.R.attr.actionOverflowMenuStyle;
        public static int actionProviderClass = com.ixverix.read.R.attr.actionProviderClass;
        public static int actionViewClass = com.ixverix.read.R.attr.actionViewClass;
        public static int activityChooserViewStyle = com.ixverix.read.R.attr.activityChooserViewStyle;
        public static int alertDialogButtonGroupStyle = com.ixverix.read.R.attr.alertDialogButtonGroupStyle;
        public static int alertDialogCenterButtons = com.ixverix.read.R.attr.alertDialogCenterButtons;
        public static int alertDialogStyle = com.ixverix.read.R.attr.alertDialogStyle;
        public static int alertDialogTheme = com.ixverix.read.R.attr.alertDialogTheme;
        public static int allowStacking = com.ixverix.read.R.attr.allowStacking;
        public static int alpha = com.ixverix.read.R.attr.alpha;

        public static int autoCompleteTextViewStyle = com.ixverix.read.R.attr.autoCompleteTextViewStyle;
        public static int background = com.ixverix.read.R.attr.background;
        public static int backgroundSplit = com.ixverix.read.R.attr.backgroundSplit;
        public static int backgroundStacked = com.ixverix.read.R.attr.backgroundStacked;
        public static int backgroundTint = com.ixverix.read.R.attr.backgroundTint;
        public static int backgroundTintMode = com.ixverix.read.R.attr.backgroundTintMode;
        public static int barLength = com.ixverix.read.R.attr.barLength;
        public static int borderlessButtonStyle = com.ixverix.read.R.attr.borderlessButtonStyle;
        public static int buttonBarButtonStyle = com.ixverix.read.R.attr.buttonBarButtonStyle;
        public static int buttonBarNegativeButtonStyle = com.ixverix.read.R.attr.buttonBarNegativeButtonStyle;
        public static int buttonBarNeutralButtonStyle = com.ixverix.read.R.attr.buttonBarNeutralButtonStyle;
        public static int buttonBarPositiveButtonStyle = com.ixverix.read.R.attr.buttonBarPositiveButtonStyle;
        public static int buttonBarStyle = com.ixverix.read.R.attr.buttonBarStyle;
        public static int buttonGravity = com.ixverix.read.R.attr.buttonGravity;
        public static int buttonPanelSideLayout = com.ixverix.read.R.attr.buttonPanelSideLayout;
        public static int buttonStyle = com.ixverix.read.R.attr.buttonStyle;
        public static int buttonStyleSmall = com.ixverix.read.R.attr.buttonStyleSmall;
        public static int buttonTint = com.ixverix.read.R.attr.buttonTint;
        public static int buttonTintMode = com.ixverix.read.R.attr.buttonTintMode;

        public static int checkboxStyle = com.ixverix.read.R.attr.checkboxStyle;
        public static int checkedTextViewStyle = com.ixverix.read.R.attr.checkedTextViewStyle;
        public static int closeIcon = com.ixverix.read.R.attr.closeIcon;
        public static int closeItemLayout = com.ixverix.read.R.attr.closeItemLayout;
        public static int collapseContentDescription = com.ixverix.read.R.attr.collapseContentDescription;
        public static int collapseIcon = com.ixverix.read.R.attr.collapseIcon;
        public static int color = com.ixverix.read.R.attr.color;
        public static int colorAccent = com.ixverix.read.R.attr.colorAccent;
        public static int colorBackgroundFloating = com.ixverix.read.R.attr.colorBackgroundFloating;
        public static int colorButtonNormal = com.ixverix.read.R.attr.colorButtonNormal;
        public static int colorControlActivated = com.ixverix.read.R.attr.colorControlActivated;
        public static int colorControlHighlight = com.ixverix.read.R.attr.colorControlHighlight;
        public static int colorControlNormal = com.ixverix.read.R.attr.colorControlNormal;
        public static int colorPrimary = com.ixverix.read.R.attr.colorPrimary;
        public static int colorPrimaryDark = com.ixverix.read.R.attr.colorPrimaryDark;
        public static int colorSwitchThumbNormal = com.ixverix.read.R.attr.colorSwitchThumbNormal;
        public static int commitIcon = com.ixverix.read.R.attr.commitIcon;
        public static int contentInsetEnd = com.ixverix.read.R.attr.contentInsetEnd;
        public static int contentInsetEndWithActions = com.ixverix.read.R.attr.contentInsetEndWithActions;
        public static int contentInsetLeft = com.ixverix.read.R.attr.contentInsetLeft;
        public static int contentInsetRight = com.ixverix.read.R.attr.contentInsetRight;
        public static int contentInsetStart = com.ixverix.read.R.attr.contentInsetStart;
        public static int contentInsetStartWithNavigation = com.ixverix.read.R.attr.contentInsetStartWithNavigation;
        public static int controlBackground = com.ixverix.read.R.attr.controlBackground;
        public static int customNavigationLayout = com.ixverix.read.R.attr.customNavigationLayout;
        public static int defaultQueryHint = com.ixverix.read.R.attr.defaultQueryHint;
        public static int dialogPreferredPadding = com.ixverix.read.R.attr.dialogPreferredPadding;
        public static int dialogTheme = com.ixverix.read.R.attr.dialogTheme;
        public static int displayOptions = com.ixverix.read.R.attr.displayOptions;
        public static int divider = com.ixverix.read.R.attr.divider;
        public static int dividerHorizontal = com.ixverix.read.R.attr.dividerHorizontal;
        public static int dividerPadding = com.ixverix.read.R.attr.dividerPadding;
        public static int dividerVertical = com.ixverix.read.R.attr.dividerVertical;
        public static int drawableSize = com.ixverix.read.R.attr.drawableSize;
        public static int drawerArrowStyle = com.ixverix.read.R.attr.drawerArrowStyle;
        public static int dropDownListViewStyle = com.ixverix.read.R.attr.dropDownListViewStyle;
        public static int dropdownListPreferredItemHeight = com.ixverix.read.R.attr.dropdownListPreferredItemHeight;

        public static int editTextBackground = com.ixverix.read.R.attr.editTextBackground;
        public static int editTextColor = com.ixverix.read.R.attr.editTextColor;
        public static int editTextStyle = com.ixverix.read.R.attr.editTextStyle;
        public static int elevation = com.ixverix.read.R.attr.elevation;
        public static int expandActivityOverflowButtonDrawable = com.ixverix.read.R.attr.expandActivityOverflowButtonDrawable;
        public static int gapBetweenBars = com.ixverix.read.R.attr.gapBetweenBars;
        public static int goIcon = com.ixverix.read.R.attr.goIcon;
        public static int height = com.ixverix.read.R.attr.height;
        public static int hideOnContentScroll = com.ixverix.read.R.attr.hideOnContentScroll;
        public static int homeAsUpIndicator = com.ixverix.read.R.attr.homeAsUpIndicator;
        public static int homeLayout = com.ixverix.read.R.attr.homeLayout;
        public static int icon = com.ixverix.read.R.attr.icon;
        public static int iconifiedByDefault = com.ixverix.read.R.attr.iconifiedByDefault;
        public static int imageButtonStyle = com.ixverix.read.R.attr.imageButtonStyle;
        public static int indeterminateProgressStyle = com.ixverix.read.R.attr.indeterminateProgressStyle;
        public static int initialActivityCount = com.ixverix.read.R.attr.initialActivityCount;
        public static int isLightTheme = com.ixverix.read.R.attr.isLightTheme;
        public static int itemPadding = com.ixverix.read.R.attr.itemPadding;
        public static int layout = com.ixverix.read.R.attr.layout;
        public static int listChoiceBackgroundIndicator = com.ixverix.read.R.attr.listChoiceBackgroundIndicator;
        public static int listDividerAlertDialog = com.ixverix.read.R.attr.listDividerAlertDialog;
        public static int listItemLayout = com.ixverix.read.R.attr.listItemLayout;
        public static int listLayout = com.ixverix.read.R.attr.listLayout;
        public static int listMenuViewStyle = com.ixverix.read.R.attr.listMenuViewStyle;
        public static int listPopupWindowStyle = com.ixverix.read.R.attr.listPopupWindowStyle;
        public static int listPreferredItemHeight = com.ixverix.read.R.attr.listPreferredItemHeight;
        public static int listPreferredItemHeightLarge = com.ixverix.read.R.attr.listPreferredItemHeightLarge;
        public static int listPreferredItemHeightSmall = com.ixverix.read.R.attr.listPreferredItemHeightSmall;
        public static int listPreferredItemPaddingLeft = com.ixverix.read.R.attr.listPreferredItemPaddingLeft;
        public static int listPreferredItemPaddingRight = com.ixverix.read.R.attr.listPreferredItemPaddingRight;

        public static int logo = com.ixverix.read.R.attr.logo;
        public static int logoDescription = com.ixverix.read.R.attr.logoDescription;
        public static int maxButtonHeight = com.ixverix.read.R.attr.maxButtonHeight;
        public static int measureWithLargestChild = com.ixverix.read.R.attr.measureWithLargestChild;
        public static int multiChoiceItemLayout = com.ixverix.read.R.attr.multiChoiceItemLayout;
        public static int navigationContentDescription = com.ixverix.read.R.attr.navigationContentDescription;
        public static int navigationIcon = com.ixverix.read.R.attr.navigationIcon;
        public static int navigationMode = com.ixverix.read.R.attr.navigationMode;
        public static int overlapAnchor = com.ixverix.read.R.attr.overlapAnchor;
        public static int paddingBottomNoButtons = com.ixverix.read.R.attr.paddingBottomNoButtons;
        public static int paddingEnd = com.ixverix.read.R.attr.paddingEnd;
        public static int paddingStart = com.ixverix.read.R.attr.paddingStart;
        public static int paddingTopNoTitle = com.ixverix.read.R.attr.paddingTopNoTitle;
        public static int panelBackground = com.ixverix.read.R.attr.panelBackground;
        public static int panelMenuListTheme = com.ixverix.read.R.attr.panelMenuListTheme;
        public static int panelMenuListWidth = com.ixverix.read.R.attr.panelMenuListWidth;
        public static int popupMenuStyle = com.ixverix.read.R.attr.popupMenuStyle;
        public static int popupTheme = com.ixverix.read.R.attr.popupTheme;
        public static int popupWindowStyle = com.ixverix.read.R.attr.popupWindowStyle;
        public static int preserveIconSpacing = com.ixverix.read.R.attr.preserveIconSpacing;
        public static int progressBarPadding = com.ixverix.read.R.attr.progressBarPadding;
        public static int progressBarStyle = com.ixverix.read.R.attr.progressBarStyle;

        public static int queryBackground = com.ixverix.read.R.attr.queryBackground;
        public static int queryHint = com.ixverix.read.R.attr.queryHint;
        public static int radioButtonStyle = com.ixverix.read.R.attr.radioButtonStyle;
        public static int ratingBarStyle = com.ixverix.read.R.attr.ratingBarStyle;
        public static int ratingBarStyleIndicator = com.ixverix.read.R.attr.ratingBarStyleIndicator;
        public static int ratingBarStyleSmall = com.ixverix.read.R.attr.ratingBarStyleSmall;

        public static int searchHintIcon = com.ixverix.read.R.attr.searchHintIcon;
        public static int searchIcon = com.ixverix.read.R.attr.searchIcon;
        public static int searchViewStyle = com.ixverix.read.R.attr.searchViewStyle;
        public static int seekBarStyle = com.ixverix.read.R.attr.seekBarStyle;
        public static int selectableItemBackground = com.ixverix.read.R.attr.selectableItemBackground;
        public static int selectableItemBackgroundBorderless = com.ixverix.read.R.attr.selectableItemBackgroundBorderless;

        public static int showAsAction = com.ixverix.read.R.attr.showAsAction;
        public static int showDividers = com.ixverix.read.R.attr.showDividers;
        public static int showTitle = com.ixverix.read.R.attr.showTitle;
        public static int singleChoiceItemLayout = com.ixverix.read.R.attr.singleChoiceItemLayout;
        public static int spinBars = com.ixverix.read.R.attr.spinBars;
        public static int spinnerDropDownItemStyle = com.ixverix.read.R.attr.spinnerDropDownItemStyle;
        public static int spinnerStyle = com.ixverix.read.R.attr.spinnerStyle;
        public static int splitTrack = com.ixverix.read.R.attr.splitTrack;
        public static int srcCompat = com.ixverix.read.R.attr.srcCompat;
        public static int state_above_anchor = com.ixverix.read.R.attr.state_above_anchor;
        public static int subMenuArrow = com.ixverix.read.R.attr.subMenuArrow;
        public static int submitBackground = com.ixverix.read.R.attr.submitBackground;
        public static int subtitle = com.ixverix.read.R.attr.subtitle;
        public static int subtitleTextAppearance = com.ixverix.read.R.attr.subtitleTextAppearance;
        public static int subtitleTextColor = com.ixverix.read.R.attr.subtitleTextColor;
        public static int subtitleTextStyle = com.ixverix.read.R.attr.subtitleTextStyle;
        public static int suggestionRowLayout = com.ixverix.read.R.attr.suggestionRowLayout;
        public static int switchMinWidth = com.ixverix.read.R.attr.switchMinWidth;
        public static int switchPadding = com.ixverix.read.R.attr.switchPadding;
        public static int switchStyle = com.ixverix.read.R.attr.switchStyle;
        public static int switchTextAppearance = com.ixverix.read.R.attr.switchTextAppearance;

        public static int textAllCaps = com.ixverix.read.R.attr.textAllCaps;
        public static int textAppearanceLargePopupMenu = com.ixverix.read.R.attr.textAppearanceLargePopupMenu;
        public static int textAppearanceListItem = com.ixverix.read.R.attr.textAppearanceListItem;
        public static int textAppearanceListItemSmall = com.ixverix.read.R.attr.textAppearanceListItemSmall;
        public static int textAppearancePopupMenuHeader = com.ixverix.read.R.attr.textAppearancePopupMenuHeader;
        public static int textAppearanceSearchResultSubtitle = com.ixverix.read.R.attr.textAppearanceSearchResultSubtitle;
        public static int textAppearanceSearchResultTitle = com.ixverix.read.R.attr.textAppearanceSearchResultTitle;
        public static int textAppearanceSmallPopupMenu = com.ixverix.read.R.attr.textAppearanceSmallPopupMenu;
        public static int textColorAlertDialogListItem = com.ixverix.read.R.attr.textColorAlertDialogListItem;
        public static int textColorSearchUrl = com.ixverix.read.R.attr.textColorSearchUrl;
        public static int theme = com.ixverix.read.R.attr.theme;
        public static int thickness = com.ixverix.read.R.attr.thickness;
        public static int thumbTextPadding = com.ixverix.read.R.attr.thumbTextPadding;
        public static int thumbTint = com.ixverix.read.R.attr.thumbTint;
        public static int thumbTintMode = com.ixverix.read.R.attr.thumbTintMode;
        public static int tickMark = com.ixverix.read.R.attr.tickMark;
        public static int tickMarkTint = com.ixverix.read.R.attr.tickMarkTint;
        public static int tickMarkTintMode = com.ixverix.read.R.attr.tickMarkTintMode;
        public static int title = com.ixverix.read.R.attr.title;
        public static int titleMargin = com.ixverix.read.R.attr.titleMargin;
        public static int titleMarginBottom = com.ixverix.read.R.attr.titleMarginBottom;
        public static int titleMarginEnd = com.ixverix.read.R.attr.titleMarginEnd;
        public static int titleMarginStart = com.ixverix.read.R.attr.titleMarginStart;
        public static int titleMarginTop = com.ixverix.read.R.attr.titleMarginTop;
        public static int titleMargins = com.ixverix.read.R.attr.titleMargins;
        public static int titleTextAppearance = com.ixverix.read.R.attr.titleTextAppearance;
        public static int titleTextColor = com.ixverix.read.R.attr.titleTextColor;
        public static int titleTextStyle = com.ixverix.read.R.attr.titleTextStyle;
        public static int toolbarNavigationButtonStyle = com.ixverix.read.R.attr.toolbarNavigationButtonStyle;
        public static int toolbarStyle = com.ixverix.read.R.attr.toolbarStyle;
        public static int track = com.ixverix.read.R.attr.track;
        public static int trackTint = com.ixverix.read.R.attr.trackTint;
        public static int trackTintMode = com.ixverix.read.R.attr.trackTintMode;

        public static int voiceIcon = com.ixverix.read.R.attr.voiceIcon;
        public static int windowActionBar = com.ixverix.read.R.attr.windowActionBar;
        public static int windowActionBarOverlay = com.ixverix.read.R.attr.windowActionBarOverlay;
        public static int windowActionModeOverlay = com.ixverix.read.R.attr.windowActionModeOverlay;
        public static int windowFixedHeightMajor = com.ixverix.read.R.attr.windowFixedHeightMajor;
        public static int windowFixedHeightMinor = com.ixverix.read.R.attr.windowFixedHeightMinor;
        public static int windowFixedWidthMajor = com.ixverix.read.R.attr.windowFixedWidthMajor;
        public static int windowFixedWidthMinor = com.ixverix.read.R.attr.windowFixedWidthMinor;
        public static int windowMinWidthMajor = com.ixverix.read.R.attr.windowMinWidthMajor;
        public static int windowMinWidthMinor = com.ixverix.read.R.attr.windowMinWidthMinor;
        public static int windowNoTitle = com.ixverix.read.R.attr.windowNoTitle;

        public static int SwipeBackLayoutStyle = com.ixverix.read.R.attr.SwipeBackLayoutStyle;
        public static int edge_flag= com.ixverix.read.R.attr.edge_flag;
        public static int shadow_left= com.ixverix.read.R.attr.shadow_left;
        public static int shadow_right= com.ixverix.read.R.attr.shadow_right;
        public static int edge_size= com.ixverix.read.R.attr.edge_size;
        public static int shadow_bottom= com.ixverix.read.R.attr.shadow_bottom;

        public static int progress_style= com.ixverix.read.R.attr.progress_style;
        public static int loadding_color= com.ixverix.read.R.attr.loadding_color;
        public static int ring_width= com.ixverix.read.R.attr.ring_width;
        public static int ring_style= com.ixverix.read.R.attr.ring_style;

        public static int isFull = com.ixverix.read.R.attr.isFull;
        public static int vertical_Space= com.ixverix.read.R.attr.vertical_Space;
        public static int horizontal_Space= com.ixverix.read.R.attr.horizontal_Space;
        public static int grivate= com.ixverix.read.R.attr.grivate;

        public static int sl_shadow_distance= com.ixverix.read.R.attr.sl_shadow_distance;
        public static int sl_shadow_color= com.ixverix.read.R.attr.sl_shadow_color;
        public static int sl_shadow_radius= com.ixverix.read.R.attr.sl_shadow_radius;
        public static int sl_shadow_angle= com.ixverix.read.R.attr.sl_shadow_angle;
        public static int sl_shadowed= com.ixverix.read.R.attr.sl_shadowed;

        public static int showText= com.ixverix.read.R.attr.showText;
        public static int ring_radius= com.ixverix.read.R.attr.ring_radius;

        public static int arrowHeadLength =  com.ixverix.read.R.attr.arrowHeadLength;
        public static int arrowShaftLength = com.ixverix.read.R.attr.arrowShaftLength;
    }

    public static final class bool {

        public static int abc_action_bar_embed_tabs= com.ixverix.read.R.bool.abc_action_bar_embed_tabs;
        public static int abc_allow_stacked_button_bar= com.ixverix.read.R.bool.abc_allow_stacked_button_bar;
        public static int abc_config_actionMenuItemAllCaps= com.ixverix.read.R.bool.abc_config_actionMenuItemAllCaps;
        public static int abc_config_closeDialogWhenTouchOutside= com.ixverix.read.R.bool.abc_config_closeDialogWhenTouchOutside;
        public static int abc_config_showMenuShortcutsWhenKeyboardPresent= com.ixverix.read.R.bool.abc_config_showMenuShortcutsWhenKeyboardPresent;

    }

}
