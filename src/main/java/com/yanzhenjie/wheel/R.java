package com.yanzhenjie.wheel;

/** @hide */
public final class R {
    private R() {}

    /** @hide */
    public static final class drawable {
        public static final int wheel_val = 2131231246;
        private drawable() {}
    }
}
