/*
 * Shrinks photos on disk so neither side is over 1000 pixels, writes them as JPEG files into one
 * folder on external storage, adds them to the system gallery, and can later empty that folder on
 * a background thread. saveAndGetJpegFiles drives the path: each input goes through
 * decodeSampledBitmap and then savePhotoBitmap. The output paths are then rebuilt from the inputs
 * that got through. photoDirPath is the one folder that saving, path rebuilding and clearing all
 * use, so the names written and the names rebuilt must match.
 */
package com.lorvavik.faku.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lorvavik.faku.base.BaseApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * Ends with a slash, so saveAndGetJpegFiles can append a file name to it directly.
     */
    public static final String photoDirPath = Environment.getExternalStorageDirectory()
            + "/court_file_photo/";
    public static final File photoDirFile = new File(photoDirPath);

    /**
     * Reads the file twice, once for its size only and once for pixels at a power-of-two sample
     * size. It throws if the file cannot be opened, and returns whatever BitmapFactory decodes,
     * which is null when the data is not an image.
     */
    private static Bitmap decodeSampledBitmap(String path) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置该属性为true只会解析图片的宽高信息，而不是将整个图片全部解析出来
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, options);
        // The bounds pass has used up this stream, so it is closed and a fresh one is opened for
        // the real decode.
        bis.close();

        // 长和宽比指定宽高大则需要进行采样缩小
        final int MAX_WIDTH = 1000;
        final int MAX_HEIGHT = 1000;
        int powRatio = 0;
        // Finds the smallest shift that brings both sides to 1000 or below. For 4000x3000, shift 1
        // still leaves 2000, and shift 2 gives 1000x750 and stops, so inSampleSize becomes 4.
        while (options.outWidth >> powRatio > MAX_WIDTH
                || options.outHeight >> powRatio > MAX_HEIGHT)
            powRatio++;

        bis = new BufferedInputStream(new FileInputStream(new File(path)));
        options.inSampleSize = (int) Math.pow(2.0, powRatio);
        // Must be reset, or the second pass would again return only bounds and no pixels.
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeStream(bis, null, options);
        } finally {
            bis.close();
        }
    }

    /**
     * Writes the bitmap as name.jpg in photoDirPath at JPEG quality 95 and replaces any file of
     * that name. Write errors are only printed, so it returns that File even when writing failed.
     */
    public static File savePhotoBitmap(Bitmap bitmap, String name) {
        String DEST_TARGET = name + ".jpg";
        File dir = new File(photoDirPath);
        if (!dir.exists()) {
            // mkdir creates only the last folder level, so the storage root must already exist.
            dir.mkdir(); //directory is created;
        }
        File fileTarget = new File(photoDirPath, DEST_TARGET);
        if (fileTarget.exists()) {
            fileTarget.delete();
        }
        FileOutputStream saveImgOut = null;
        try {
            saveImgOut = new FileOutputStream(fileTarget);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, saveImgOut);
            saveImgOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (saveImgOut != null) {
                IoUtils.close(saveImgOut);
            }
        }

        //把文件插入到系统图库
        try {
            // insertImage stores a further copy in the media store, and a failure here is printed
            // without stopping the method. The scan broadcast that follows names the folder URI,
            // not the new file.
            MediaStore.Images.Media.insertImage(BaseApplication.getAppContext().getContentResolver(),
                    fileTarget.getAbsolutePath(), DEST_TARGET, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //保存图片后发送广播通知更新数据库
        BaseApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + photoDirPath)));
        return fileTarget;
    }

    /**
     * Saves a downsampled copy of each photo and returns the output files of those saved. A photo
     * that fails is skipped. Inputs with the same base name in different folders map to one output
     * file.
     */
    public static List<File> saveAndGetJpegFiles(List<String> photoPaths) {
        List<String> desportPaths = new ArrayList<>();
        List<String> savedPaths = new ArrayList<>();
        // 先压缩原图片并存入指定目录
        for (String photoPath : photoPaths) {
            try {
                Bitmap compressedBitmap = decodeSampledBitmap(photoPath);
                // The output name is the text between the last slash and the last dot. A path with
                // no dot, or whose last dot comes before its last slash, makes substring throw,
                // and the catch below skips that photo.
                savePhotoBitmap(compressedBitmap, photoPath.substring(photoPath.lastIndexOf("/") + 1, photoPath.lastIndexOf(".")));
                // Recorded only when decoding and saving both returned without throwing, so only
                // these inputs get an output path below.
                savedPaths.add(photoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 生成目录中压缩后图片的路径
        try {
            for (int i = 0; i < savedPaths.size(); i++) {
                // Must give the same name as the save loop.
                String destPostfix = savedPaths.get(i).substring(savedPaths.get(i).lastIndexOf("/") + 1, savedPaths.get(i).lastIndexOf("."));
                desportPaths.add(photoDirPath + destPostfix + ".jpg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<File> resultFileList = new ArrayList<>();
        for (String path : desportPaths) {
            resultFileList.add(new File(path));
        }
        return resultFileList;
    }

    /**
     * 删除photoDirPath路径下的文件
     */
    public static void clearPhotoDirAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the calling thread, and the caller is not told when or whether deletion
                // finished.
                deleteRecursively(new File(photoDirPath));
            }
        }).start();
    }

    /**
     * Deletes plain files under path. A directory itself is never deleted and yields false. The
     * first false result from an entry ends the walk and leaves the later entries in place.
     */
    private static boolean deleteRecursively(File path) {
        if (path.isDirectory()) {
            String[] list = path.list();
            // list() returns null when the directory cannot be read.
            if (list == null) return false;
            for (String entry : list) {
                boolean success = deleteRecursively(new File(path, entry));
                if (!success) {
                    return false;
                }
            }
        }
        // 只删除文件，目录本身保留
        return !path.isDirectory() && path.delete();
    }
}
