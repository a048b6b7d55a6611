package kr.co.dorlaro.coviad;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int ad_background = 2131230836;
        public static final int covi = 2131231299;
        public static final int covi_logo = 2131231300;
        public static final int fullscreen_96x96 = 2131231347;
        public static final int ic_arrow_back = 2131231351;
        public static final int ic_arrow_back_shadow = 2131231352;
        public static final int ic_circle = 2131231353;
        public static final int ic_covi = 2131231355;
        public static final int ic_covi_ = 2131231356;
        public static final int ic_covi_icon = 2131231357;
        public static final int ic_fullscreen = 2131231359;
        public static final int ic_fullscreen_shadow = 2131231360;
        public static final int ic_pause = 2131231370;
        public static final int ic_pause_circle_outline = 2131231371;
        public static final int ic_play = 2131231372;
        public static final int ic_play_circle_outline = 2131231373;
        public static final int ic_replay = 2131231374;
        public static final int ic_volume_off = 2131231375;
        public static final int ic_volume_off_shadow = 2131231376;
        public static final int ic_volume_up = 2131231377;
        public static final int ic_volume_up_shadow = 2131231378;
        public static final int mute_96x96 = 2131231407;
        public static final int radius = 2131231421;
        public static final int unmute_96x96 = 2131231431;
    }

    public static final class id {
        private id() {}

        public static final int player_view = 2131297204;
        public static final int player_view_fullscreen = 2131297205;
    }

    public static final class layout {
        private layout() {}

        public static final int video_player_view = 2131493232;
        public static final int video_player_view_fullscreen = 2131493233;
    }
}
