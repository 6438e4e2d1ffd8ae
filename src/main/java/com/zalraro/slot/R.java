package com.zalraro.slot;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int achievement_blank = 2130837504;
        public static final int achievement_details_text = 2130837505;
        public static final int achievement_icons = 2130837506;
        public static final int achievement_unlocked = 2130837507;
        public static final int atlas = 2130837508;
        public static final int back_arrow = 2130837509;
        public static final int background_a = 2130837510;
        public static final int background_b = 2130837511;
        public static final int camera = 2130837512;
        public static final int dash_info_font = 2130837513;
        public static final int font_denom = 2130837514;
        public static final int forward_arrow = 2130837515;
        public static final int global_achievement = 2130837516;
        public static final int handpay = 2130837517;
        public static final int icon = 2130837518;
        public static final int left_skittle = 2130837519;
        public static final int loading_screen = 2130837520;
        public static final int lobby_back = 2130837521;
        public static final int paybox = 2130837522;
        public static final int payglass1 = 2130837523;
        public static final int payglass2 = 2130837524;
        public static final int payglass3 = 2130837525;
        public static final int payglass4 = 2130837526;
        public static final int payline = 2130837527;
        public static final int payline_test = 2130837528;
        public static final int prize_awarded = 2130837529;
        public static final int reelplate = 2130837530;
        public static final int reelplate_bonus = 2130837531;
        public static final int right_skittle = 2130837532;
        public static final int scatter_paybox = 2130837533;
        public static final int special_paybox = 2130837534;
        public static final int symbol_overlay = 2130837535;
        public static final int symbols = 2130837536;
        public static final int tab = 2130837537;
        public static final int tournament_font = 2130837538;
        public static final int x_button = 2130837539;
    }

    public static final class id {
        public static final int achievement_description = 2131099654;
        public static final int achievement_icon = 2131099651;
        public static final int achievement_points = 2131099649;
        public static final int achievement_progress = 2131099653;
        public static final int achievement_title = 2131099652;
        public static final int achievements_gridview = 2131099650;
        public static final int back_arrow = 2131099658;
        public static final int flipper = 2131099656;
        public static final int forward_arrow = 2131099659;
        public static final int game_tab = 2131099648;
        public static final int loading_screen = 2131099655;
        public static final int payglass = 2131099657;
        public static final int x_button = 2131099660;
    }

    public static final class layout {
        public static final int achievement_details = 2130903040;
        public static final int achievement_progress = 2130903041;
        public static final int loadingscreen = 2130903042;
        public static final int main = 2130903043;
        public static final int payglass = 2130903044;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int hello = 2131034112;
    }

    public static final class raw {
        public static final int bonus = 2130968576;
        public static final int bonus_storyboard = 2130968577;
        public static final int briefcase = 2130968578;
        public static final int camera = 2130968579;
        public static final int celebration = 2130968580;
        public static final int digicnt = 2130968581;
        public static final int gun = 2130968582;
        public static final int jack = 2130968583;
        public static final int king = 2130968584;
        public static final int leverpull = 2130968585;
        public static final int reelstop = 2130968586;
        public static final int run = 2130968587;
        public static final int scatter = 2130968588;
        public static final int spygirl = 2130968589;
        public static final int spyguy = 2130968590;
        public static final int storyboard = 2130968591;
        public static final int wild = 2130968592;
    }
}
