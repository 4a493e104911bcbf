/*
 * Judges whether the device looks rooted from four independent signals: build tags, one fixed file
 * path, one installed package, and known binary paths or runnable commands. It returns true if any
 * signal is found. All four checks run before the result is combined, so the log line always
 * reports each result. The methods are static and keep no state, and the context is used only to
 * reach the package manager.
 */
package com.welrenia.android.lottemagicpass.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.welrenia.android.lottemagicpass.model.WebSwipeModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Root 여부 체크 클래스.
 */
public class RootCheckUtil {
    public final static String TAG = "";


    /**
     * Each check's result is kept in a local variable instead of being short-circuited, so every
     * check runs even when an earlier one already found root.
     */
    public static boolean isDeviceRooted(Context context) {
        boolean isSuspiciousBuild = hasSuspiciousBuildTags(); //빌드 태그 확인
        boolean isFoundRootFile = hasRootFile(); // root file 있는지 확인
        boolean isFoundRootPackage = hasRootApp(context); // root app 있는지 확인
        boolean isFoundRootExecute =  hasRootCommands(); //root 관련 파일 및 명령어 실행 가능 여부 판단


        Logger.logError(TAG, new StringBuilder().insert(0, BasePreference.decodeString("")).append(isSuspiciousBuild).append(WebSwipeModel.decodeString("")).append(isFoundRootFile).append(BasePreference.decodeString("")).append(isFoundRootPackage).append(WebSwipeModel.decodeString("")).append(isFoundRootExecute).toString());

        if ( isSuspiciousBuild || isFoundRootFile || isFoundRootPackage || isFoundRootExecute) {
            return true;
        }

        return false;
    }



    /**
     * 빌드 태그 확인
     */
    private static boolean hasSuspiciousBuildTags() {
        String buildTags = android.os.Build.TAGS;
        // Missing build tags count as not suspicious.
        return buildTags != null && buildTags.contains(BasePreference.decodeString(""));
    }

    /**
     * root 관련 파일이 있거나 root 관련 명령어를 실행 할수 있는지 판단
     */
    private static boolean hasRootCommands() {
        // Runs left to right and stops at the first hit, so the commands are run only when no
        // binary is found and the second command only when the first fails.
        return hasRootBinary() || canExecuteCommand(new String[] {BasePreference.decodeString(""), WebSwipeModel
                .decodeString("")}) || canExecuteCommand
                (new String[] {BasePreference.decodeString("") , WebSwipeModel.decodeString("")});
    }

    private static boolean hasRootBinary() {
        String[] paths = new String[] { WebSwipeModel.decodeString(""),
                BasePreference.decodeString(""),
                WebSwipeModel.decodeString(""),
                BasePreference.decodeString(""),
                WebSwipeModel.decodeString(""),
                BasePreference.decodeString(""),
                WebSwipeModel.decodeString(""),
                BasePreference.decodeString(
                        "") };
        // The same suffix is appended to every directory, and the first existing match ends the
        // search.
        for(String path : paths) {
            if(new File(path + WebSwipeModel.decodeString("")).exists()) {
                return true;
            }
        }
        return false;

    }

    /**
     * Success means the process wrote at least one line to standard output. A failed exec, any
     * exception or empty output gives false. readLine waits until a line or end of stream arrives.
     * The process is destroyed and the reader closed in finally on every path.
     */
    private static boolean canExecuteCommand(String[] command) {
        boolean executedSuccesfully;
        Process process = null;
        BufferedReader in = null;
        try {
            process = Runtime.getRuntime().exec(command);
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));

            executedSuccesfully = in.readLine() != null;
        } catch (Exception e) {
            executedSuccesfully = false;
        } finally {
            if (process != null) process.destroy();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.logVerbose(TAG, e.getMessage());
                }
            }
        }

        return executedSuccesfully;
    }






    /**
     * root file 있는지 확인
     */
    private static boolean hasRootFile() {
        try {
            // Any exception while checking the file counts as not found.
            return (new File(WebSwipeModel.decodeString("")).exists());
        } catch (Exception e) {}
        return false;
    }





    /**
     * root app 있는지 확인
     */
    private static boolean hasRootApp(Context context) {
        final PackageManager pm = context.getPackageManager();
        final String appName = BasePreference.decodeString("");
        try {
            // Only a missing package gives false. Any other exception from the package manager is
            // not caught and reaches the caller.
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
