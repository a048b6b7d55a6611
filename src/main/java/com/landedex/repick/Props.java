/*
 * Holds static final constants: two server-facing strings, two identifier names, two push-message
 * key strings, two boolean flags and a Korean prompt saying that pressing back once more exits.
 */
package com.landedex.repick;

public class Props {


    static public final String USER_AGENT = "EKSEHRDNPG";
    static public final String base_url = "https://app-server.example/main/main.php";



    static public final String app_proj_name = "eksehrdnpq";
    static public final String bridge_name = "eksehrdnpq";

    static public final String fcm_permission_success = "fnGetToken";
    static public final String fcm_data_click_action = "action_url";

    static public final boolean AlertCustom = true;

    static public final boolean MainBackDoublePressOut = true;
    static public final String MainBackDoublePressOut_GuideString = "뒤로 버튼을 한번 더 누르시면 종료됩니다.";
}
