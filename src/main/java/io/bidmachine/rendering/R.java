package io.bidmachine.rendering;

/**
 * A helper class that contains resources ids
 */
@SuppressWarnings("ALL")
public final class R {

    private R() {
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int bm_bg_privacy_button = 2131230867;
        public static final int bm_bg_privacy_sheet = 2131230870;
        public static final int bm_bg_privacy_divider = 2131230868;
        public static final int bm_bg_privacy_divider_small = 2131230869;
        public static final int bm_bg_ripple_circle = 2131230871;
        public static final int bm_ic_close = 2131230872;

    }

    public static final class layout {

        private layout() {
        }

        public static final int bm_privacy_sheet = 2131558447;
    }

    public static final class anim {

        private anim() {
        }

        public static final int bm_bottom_sheet_slide_in = 2130771982;
        public static final int bm_bottom_sheet_slide_out = 2130771983;
    }

    public static final class color {

        private color() {
        }

        public static final int bm_privacy_button_bg_color = 2131099709;
        public static final int bm_privacy_button_icon_color = 2131099710;
        public static final int bm_privacy_button_text_color = 2131099712;
        public static final int bm_privacy_button_ripple_color = 2131099711;
        public static final int bm_privacy_footer_text_color = 2131099713;
        public static final int bm_privacy_footer_title_color = 2131099714;
        public static final int bm_privacy_icon_ripple_color = 2131099715;
        public static final int bm_privacy_sheet_bg_color = 2131099716;
        public static final int bm_privacy_subtitle_color = 2131099717;
        public static final int bm_privacy_title_color = 2131099718;
    }

    public static final class style {

        private style() {
        }

        public static final int Bm_BottomSheetDialog = 2131951781;
        public static final int Bm_Animation_BottomSheetDialog = 2131951780;

    }

    public static final class dimen {
        private dimen() {
        }

        public static final int bm_bottom_sheet_round_radius = 2131165277;

    }

    public static final class integer {
        private integer() {
        }

        public static final int bm_bottom_sheet_slide_duration = 2131427330;
    }

    public static final class id {
        private id() {
        }

        public static final int bmPrivacySheetTitle = 2131361908;
        public static final int bmPrivacySheetSubtitle = 2131361907;
        public static final int bmPrivacySheetActionButtonsContainer = 2131361902;
        public static final int bmPrivacySheetClose = 2131361903;
        public static final int bmPrivacySheetFooterContainer = 2131361904;
        public static final int bmPrivacySheetFooterTitle = 2131361906;
        public static final int bmPrivacySheetFooterText = 2131361905;
    }

}
