package com.brirezo.educationApp.kit;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Small checks shared by the screens.
 */
public class Kits {

    public static class Empty {

        /**
         * True for null or an empty string.
         */
        public static boolean check(String str) {
            return str == null || str.length() == 0;
        }

        /**
         * A mainland mobile number: 11 digits starting with 13 to 19.
         */
        public static boolean isMobilPhone(String phone) {
            return phone != null && phone.matches("1[3-9]\\d{9}");
        }
    }

    public static class Package {

        /**
         * The installed version code, or -1 when it can't be read.
         */
        public static int getVersionCode(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }
    }
}
