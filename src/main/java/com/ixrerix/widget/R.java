package com.ixrerix.widget;

/** @hide */
public final class R {
    private R() {}

    /** @hide */
    public static final class attr {
        public static final int dropDownSpinnerStyle = 2130968949;
        public static final int spinnerStyle = 2130969526;
        private attr() {}
    }

    /** @hide */
    public static final class drawable {
        public static final int list_focused_holo = 2131231064;
        public static final int list_longpressed_holo = 2131231065;
        public static final int list_pressed_holo_dark = 2131231066;
        public static final int list_pressed_holo_light = 2131231067;
        public static final int list_selector_background = 2131231068;
        public static final int list_selector_background_disabled = 2131231069;
        public static final int list_selector_background_disabled_light = 2131231070;
        public static final int list_selector_background_focus = 2131231071;
        public static final int list_selector_background_focused_light = 2131231072;
        public static final int list_selector_background_light = 2131231073;
        public static final int list_selector_background_longpress = 2131231074;
        public static final int list_selector_background_longpress_light = 2131231075;
        public static final int list_selector_background_pressed = 2131231076;
        public static final int list_selector_background_pressed_light = 2131231077;
        public static final int list_selector_background_transition = 2131231078;
        public static final int list_selector_background_transition_holo_dark = 2131231079;
        public static final int list_selector_background_transition_holo_light = 2131231080;
        public static final int list_selector_background_transition_light = 2131231081;
        public static final int list_selector_disabled_holo_dark = 2131231082;
        public static final int list_selector_disabled_holo_light = 2131231083;
        public static final int list_selector_holo_dark = 2131231084;
        public static final int list_selector_holo_light = 2131231085;
        public static final int spinner_ab_default_holo_dark = 2131231200;
        public static final int spinner_ab_default_holo_light = 2131231201;
        public static final int spinner_ab_disabled_holo_dark = 2131231202;
        public static final int spinner_ab_disabled_holo_light = 2131231203;
        public static final int spinner_ab_focused_holo_dark = 2131231204;
        public static final int spinner_ab_focused_holo_light = 2131231205;
        public static final int spinner_ab_holo_dark = 2131231206;
        public static final int spinner_ab_holo_light = 2131231207;
        public static final int spinner_ab_pressed_holo_dark = 2131231208;
        public static final int spinner_ab_pressed_holo_light = 2131231209;
        public static final int spinner_background = 2131231210;
        public static final int spinner_background_holo_dark = 2131231211;
        public static final int spinner_background_holo_light = 2131231212;
        public static final int spinner_default_holo_dark = 2131231214;
        public static final int spinner_default_holo_light = 2131231215;
        public static final int spinner_disabled_holo_dark = 2131231216;
        public static final int spinner_disabled_holo_light = 2131231217;
        public static final int spinner_dropdown_background = 2131231218;
        public static final int spinner_dropdown_background_down = 2131231219;
        public static final int spinner_dropdown_background_up = 2131231220;
        public static final int spinner_focused_holo_dark = 2131231221;
        public static final int spinner_focused_holo_light = 2131231222;
        public static final int spinner_normal = 2131231223;
        public static final int spinner_press = 2131231224;
        public static final int spinner_pressed_holo_dark = 2131231225;
        public static final int spinner_pressed_holo_light = 2131231226;
        public static final int spinner_select = 2131231227;
        private drawable() {}
    }

    /** @hide */
    public static final class style {
        public static final int Theme = 2131952134;
        public static final int Theme_Holo = 2131952163;
        public static final int Theme_Holo_Light = 2131952164;
        public static final int Widget = 2131952270;
        public static final int Widget_Holo_Light_Spinner = 2131952357;
        public static final int Widget_Holo_Light_Spinner_DropDown = 2131952358;
        public static final int Widget_Holo_Spinner = 2131952359;
        public static final int Widget_Holo_Spinner_DropDown = 2131952360;
        public static final int Widget_Spinner = 2131952476;
        public static final int Widget_Spinner_DropDown = 2131952477;
        private style() {}
    }

    /** @hide */
    public static final class styleable {
        public static final int Theme_dropDownSpinnerStyle = 0;
        public static final int Theme_spinnerStyle = 1;
        public static final int[] Theme = {
            2130968949, 2130969526,
        };
        private styleable() {}
    }
}
