/*
 * Copies an image from the app's private files into a folder on external storage and registers it
 * in the system gallery. init() must run first, because it stores the activity and this instance
 * in static fields and creates the target folder, and the static startShooter() relies on both.
 * startShooter() moves the work onto the UI thread, picks a timestamped PNG name and calls
 * copyFile(). copyFile() copies through file channels and then inserts the result into MediaStore.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import org.cocos2dx.javascript.service.SDKClass;

/**
 * 将截图文件复制到外部存储并写入相册
 */
public class ScreenCaptureActivity extends SDKClass {

    private String savePath;
    /**
     * Static, so the last init() call decides which activity and instance startShooter() uses.
     */
    private static Activity activity;
    //单例引用
    private static ScreenCaptureActivity instance;
    private static final String TAG = "JS";


    @Override
    public void init(Context context) {
        super.init(context);
        instance = this;
        // The cast requires init() to receive an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
        Log.i(TAG, "-----savePath---1---");
        /*
        给一个路径用与保存截屏后的图片
         */
        savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ASceenUtil";
        File f = new File(savePath);
        Log.i(TAG, "-----savePath---2---");
        if (!f.exists()) {
            Log.i(TAG, "-----成功---3---");
            // The mkdirs() result is not checked, so a failed create only shows up later, when the
            // copy fails.
            f.mkdirs();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * If init() has not run, activity is null and this call throws on the caller's thread, because
     * only the Runnable's body sits inside the try.
     */
    public static void startShooter(final String imgName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The name comes from wall-clock time, for example "1766000000000.png", so
                    // it does not repeat after a restart; copyFile deletes an existing target.
                    String fileName = System.currentTimeMillis() + ".png";
                    instance.copyFile(imgName, instance.savePath + "/" + fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "startShooter: " + e.toString());
                }
            }
        });


    }

    /**
     * 保存
     *
     * @param srcName 源文件
     * @param destPath  目标路径
     * @return 始终为false
     */
    public boolean copyFile(String srcName,String destPath) {
        // Null arguments return false before any file is touched.
        if (srcName == null || destPath == null) {
            return false;
        }
        File file = new File(destPath);

        if (file.exists()) {
            Log.i(TAG, "save: --------------3");
            file.delete();
        }
        try {
            Log.i(TAG, "save: --------------4");
            // A failure here is only logged; FileOutputStream below tries to create the file again
            // and reports its own error.
            file.createNewFile();
        } catch (IOException e) {
            Log.i(TAG, "save: --------------5");
            e.printStackTrace();
            Log.i(TAG, "IOException: " + e.toString());
        }

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            Log.i(TAG, "save: --------------6");
            // srcName is looked up in the activity's private files directory, so it is a bare file
            // name rather than a path.
            inChannel = activity.openFileInput(srcName).getChannel();
            outChannel = new FileOutputStream(file).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i(TAG, "FileNotFoundException: " + e.toString());
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TAG, "IOException2: " + e.toString());
            return false;
        } finally {
            try {
                if (inChannel != null) inChannel.close();
                if (outChannel != null) outChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.i(TAG, "IOException3: " + e.toString());
            }
        }
        try {
            // The gallery entry uses the file name as its title and has no description; a missing
            // file is logged and the method still returns normally.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i(TAG, "FileNotFoundException2:" + e.getMessage());
        }

        return false;
    }

}
