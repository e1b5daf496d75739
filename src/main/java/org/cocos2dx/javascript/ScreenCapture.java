/*
 * Copies an image from the app's private files area into a folder on external storage and then
 * adds the copy to the device's image gallery. The constructor fixes that folder path and creates
 * the folder if it is absent. startShooter posts the copy to the activity's UI thread under a
 * timestamp-based name. copyFile does the work and returns false on null paths or stream failures.
 */
package org.cocos2dx.javascript;

import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class ScreenCapture {
    private static final String TAG = "JS ScreenCapture";
    private AppActivity activity;

    public String savePath;

    public ScreenCapture(AppActivity activity) {
        this.activity = activity;

        // Every copy is written directly into this folder, so it has to exist before copyFile
        // opens an output stream there.
        savePath = Environment
                .getExternalStorageDirectory().getAbsolutePath()
                + "/ASceenUtil";
        File folder = new File(savePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    //截屏 
    public void startShooter(String imgName) {
        // Because the copy is posted to the UI thread, this method returns before the copy
        // finishes and its caller never sees copyFile's result.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //保存的图片名
                    String fileName = System.currentTimeMillis() + ".png";
                    String newPath = savePath + "/" + fileName;
                    copyFile(imgName, newPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "startShooter: " + e.toString());
                }
            }
        });
    }

    /**
     * oldPath is a name that openFileInput resolves inside the app's private files directory,
     * while newPath is a full filesystem path.
     */
    public boolean copyFile(String oldPath, String newPath) {
        if (oldPath == null || newPath == null) {
            return false;
        }
        //删除已存在的目标文件
        File newFile = new File(newPath);
        if (newFile.exists()) {
            newFile.delete();
        }

        //创建新文件
        try {
            // A failure here is only logged; opening the FileOutputStream below still tries to
            // create the file, and if that fails the method returns false.
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TAG, "IOException: " + e.toString());
        }

        FileChannel inFiles = null;
        FileChannel outFiles = null;
        try {
            inFiles = activity.openFileInput(oldPath).getChannel();
            outFiles = new FileOutputStream(newFile).getChannel();
            // Copies the whole source, from position 0 for its full size, in a single transferTo
            // call.
            inFiles.transferTo(0, inFiles.size(), outFiles);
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
                // These closes run in the finally block, so the channels are released on the
                // success path and on both error paths.
                if (inFiles != null) inFiles.close();
                if (outFiles != null) outFiles.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.i(TAG, "IOException3: " + e.toString());
            }
        }
        try {
            // Any failure while adding the gallery entry is only logged, so the method still
            // returns true once the bytes are copied.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), newFile.getAbsolutePath(), newFile.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i("JS", "FileNotFoundException2:" + e.getMessage());
        }

        return true;
    }
}
