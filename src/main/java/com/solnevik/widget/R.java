package com.solnevik.widget;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int my_overshoot_interpolator = 2130771996;
        public static final int scale_null = 2130771997;
        public static final int slide_in_bottom = 2130771998;
        public static final int slide_out_bottom = 2130772001;

        private anim() {
        }
    }

    public static final class attr {
        public static final int aspectRatio = 2130903083;
        public static final int border_inside_color = 2130903098;
        public static final int border_outside_color = 2130903099;
        public static final int border_thickness = 2130903100;
        public static final int clip_ad = 2130903118;
        public static final int draw_color = 2130903191;
        public static final int ratio = 2130903366;
        public static final int ratioH = 2130903367;
        public static final int ratioW = 2130903368;
        public static final int scale_lines = 2130903371;

        private attr() {
        }
    }

    public static final class color {
        public static final int action_sheet_button_blue = 2131034138;
        public static final int action_sheet_button_red = 2131034139;
        public static final int color_bai = 2131034161;
        public static final int color_hei = 2131034162;
        public static final int dialog_blue = 2131034163;
        public static final int dialog_gray = 2131034164;

        private color() {
        }
    }

    public static final class dimen {
        public static final int common_action_sheet_layout_padding = 2131099729;
        public static final int common_menu_dialog_tilte_paddingLR = 2131099730;
        public static final int dialogBase_body_marginBottom = 2131099740;
        public static final int dialogBase_body_marginLeft = 2131099741;
        public static final int dialogBase_body_marginRight = 2131099742;
        public static final int dialogBase_body_marginTop = 2131099743;
        public static final int dialogBase_btnArea_marginLeft = 2131099744;
        public static final int dialogBase_btnArea_marginRight = 2131099745;
        public static final int dialogBase_btnArea_marginTop = 2131099746;
        public static final int dialogBase_btnHeight = 2131099747;
        public static final int dialogBase_btnWidth = 2131099748;
        public static final int dialogBase_button_marginTop = 2131099749;
        public static final int dialogBase_content_margin = 2131099750;
        public static final int dialogBase_divider_width = 2131099751;
        public static final int dialogBase_listWidth = 2131099752;
        public static final int dialogBase_message_lineSpacing = 2131099753;
        public static final int dialogBase_message_paddingLeft = 2131099754;
        public static final int dialogBase_message_paddingRight = 2131099755;
        public static final int dialogBase_message_paddingTop = 2131099756;
        public static final int dialogBase_titleIconMargin = 2131099757;
        public static final int dialogBase_title_marginLeft = 2131099758;
        public static final int dialogBase_title_marginRight = 2131099759;
        public static final int dialogBase_title_marginTop = 2131099760;
        public static final int dialogBase_width = 2131099761;
        public static final int font_size_extra_small = 2131099778;
        public static final int font_size_middle = 2131099779;
        public static final int font_size_small = 2131099780;
        public static final int textSize10sp = 2131099819;
        public static final int textSize11sp = 2131099820;
        public static final int textSize12sp = 2131099821;
        public static final int textSize13dp = 2131099822;
        public static final int textSize13sp = 2131099823;
        public static final int textSize14sp = 2131099824;
        public static final int textSize15sp = 2131099825;
        public static final int textSize16sp = 2131099826;
        public static final int textSize17sp = 2131099827;
        public static final int textSize18sp = 2131099828;
        public static final int textSize19sp = 2131099829;
        public static final int textSize20sp = 2131099830;
        public static final int textSize21sp = 2131099831;
        public static final int textSize30dp = 2131099832;
        public static final int textSize45dp = 2131099833;
        public static final int textSizeS2 = 2131099834;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int actionsheet_bottom = 2131165270;
        public static final int actionsheet_bottom_normal = 2131165271;
        public static final int actionsheet_bottom_pressed = 2131165272;
        public static final int actionsheet_middle = 2131165273;
        public static final int actionsheet_middle_normal = 2131165274;
        public static final int actionsheet_middle_pressed = 2131165275;
        public static final int actionsheet_single = 2131165276;
        public static final int actionsheet_single_normal = 2131165277;
        public static final int actionsheet_single_pressed = 2131165278;
        public static final int actionsheet_top = 2131165279;
        public static final int actionsheet_top_normal = 2131165280;
        public static final int actionsheet_top_normal_new = 2131165281;
        public static final int actionsheet_top_pressed = 2131165282;
        public static final int alert_bg = 2131165283;
        public static final int alert_btn_left = 2131165284;
        public static final int alert_btn_right = 2131165285;
        public static final int alert_leftbtn_pressed = 2131165286;
        public static final int alert_rightbtn_pressed = 2131165287;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_sheet_actionView = 2131230785;
        public static final int action_sheet_btnCancel = 2131230786;
        public static final int action_sheet_button = 2131230787;
        public static final int action_sheet_contentView = 2131230788;
        public static final int action_sheet_title = 2131230789;
        public static final int bodyLayout = 2131230808;
        public static final int btnLayout = 2131230810;
        public static final int cb_auto = 2131230816;
        public static final int content_ground = 2131230833;
        public static final int dialogDivider = 2131230847;
        public static final int dialogRightBtn = 2131230848;
        public static final int dialogRoot = 2131230849;
        public static final int dialogText = 2131230850;
        public static final int dialogTitle = 2131230851;
        public static final int dummy2 = 2131230858;
        public static final int list = 2131230926;
        public static final int root = 2131230988;

        private id() {
        }
    }

    public static final class layout {
        public static final int common_widgets_actionsheet = 2131427370;
        public static final int common_widgets_actionsheet_button = 2131427371;
        public static final int common_widgets_actionsheet_cancel = 2131427372;
        public static final int common_widgets_actionsheet_title = 2131427373;
        public static final int common_widgets_alertview = 2131427374;
        public static final int common_widgets_alertview_cancel = 2131427375;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623987;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionSheet = 2131689472;
        public static final int DialogTheme = 2131689639;
        public static final int IOSAnimation = 2131689643;
        public static final int UIAlertView = 2131689766;
        public static final int action_sheet_btn_style = 2131689844;
        public static final int action_sheet_content_style = 2131689845;
        public static final int action_sheet_layout_style = 2131689846;
        public static final int action_sheet_secondary_title_style = 2131689847;
        public static final int action_sheet_title_layout_style = 2131689848;
        public static final int action_sheet_title_style = 2131689849;
        public static final int everyNoteDialogStyle = 2131689851;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AspectRatioFrameLayout_aspectRatio = 0;
        public static final int AutoScaleTextView_scale_lines = 0;
        public static final int[] AspectRatioFrameLayout = {2130903083};
        public static final int[] AutoScaleTextView = {2130903371};
        public static final int[] RatioImageView = {2130903118, 2130903366, 2130903367, 2130903368};
        public static final int RatioImageView_clip_ad = 0;
        public static final int RatioImageView_ratio = 1;
        public static final int RatioImageView_ratioH = 2;
        public static final int RatioImageView_ratioW = 3;
        public static final int[] roundedimageview = {2130903098, 2130903099, 2130903100, 2130903191};
        public static final int roundedimageview_border_inside_color = 0;
        public static final int roundedimageview_border_outside_color = 1;
        public static final int roundedimageview_border_thickness = 2;

        private styleable() {
        }
    }
}
