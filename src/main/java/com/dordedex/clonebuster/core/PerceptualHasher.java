package com.dordedex.clonebuster.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Builds a perceptual hash. The image is shrunk to sampleSize x sampleSize grey pixels and
 * transformed with a 2D DCT. Each coefficient of the low-frequency hashSize x hashSize block then
 * becomes a bit by comparison with their mean.
 */
public final class PerceptualHasher {
    
    //These 2 values can be changed to obtain different precision or performance
    private int sampleSize = 16; //n value of the NxN matrix
    /**
     * hashSize must not exceed sampleSize. Row 0 and column 0 give no bits, so the hash has
     * (hashSize - 1)^2 bits, which is 49 for 8. Above 8 the bits may not fit a signed long, and
     * parsing can throw.
     */
    private int hashSize = 8; //n value of the NxN matrix of the hash
    
    /**
     * Length is sampleSize. Index 0 holds 1/sqrt(2) and the rest hold 1.
     */
    private double[] dctWeights;
    /**
     * In megabytes, compared with the file size plus the allocated native heap.
     */
    private int memoryLimit;

    public PerceptualHasher(int memoryLimit) {

        this.memoryLimit = memoryLimit;
        // The weights depend on sampleSize, so sampleSize must be set before this call.
        initDctWeights();

    }

    /**
     * very basic pHASH implementation :)
     *
     * @param path to the image
     * @return a string; 1. the integer value of the binary needed to reach that
     * hash; 2. the path of the original image; 3. the size in bytes. The hash
     * data will be like this: HASH|imagePath|fileSize, or an empty string
     */
    public final String getHash(String path) {

        try {

            Bitmap grayBmp = getGreyBitmap(path);

            if (grayBmp != null) {
                long fileSize = getFileSize(path);
                double[][] pixelsByteMatrix = new double[sampleSize][sampleSize];
                // The bounds come from the bitmap, which getGreyBitmap scales to sampleSize per
                // side. A larger bitmap would overrun the matrix. It is indexed [x][y], so x is
                // the first DCT index.
                for (int x = 0; x < grayBmp.getWidth(); x++) {
                    for (int y = 0; y < grayBmp.getHeight(); y++) {
                        int pixel = grayBmp.getPixel(x, y);
                        // After the zero-saturation filter all channels carry roughly the same
                        // grey level, so blue alone gives 0..255.
                        int pixelByte = getBlue(pixel); // we take only the value of the blue channel
                        pixelsByteMatrix[x][y] = pixelByte;
                    }
                }
                //we recycle the bitmap to free memory on API < 11
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    grayBmp.recycle();
                }
                //we calculate the DCT (Discrete Cosine Transform)
                double[][] dct = new double[sampleSize][sampleSize];
                // This is a direct O(n^4) DCT: 16^4 = 65536 products per image with sampleSize 16.
                for (int u = 0; u < sampleSize; u++) {
                    for (int v = 0; v < sampleSize; v++) {
                        double sum = 0.0;
                        for (int i = 0; i < sampleSize; i++) {
                            for (int j = 0; j < sampleSize; j++) {
                                sum += Math.cos(((2 * i + 1) / (2.0 * sampleSize)) * u * Math.PI)
                                        * Math.cos(((2 * j + 1) / (2.0 * sampleSize)) * v * Math.PI)
                                        * (pixelsByteMatrix[i][j]);
                            }
                        }
                        // The constant /4 scales every coefficient and the threshold alike, so it
                        // changes no bit.
                        sum *= ((dctWeights[u] * dctWeights[v]) / 4.0);
                        dct[u][v] = sum;
                    }
                }
                //we get the average of the DCT matrix and we will use it later to set bits.
                //The lowest frequency is left out because its big value would affect the threshold
                //value
                double dctAvg = 0.0;
                for (int x = 0; x < hashSize; x++) {
                    for (int y = 0; y < hashSize; y++) {
                        dctAvg += dct[x][y];
                    }
                }
                // The DC term is taken out of the sum: 64 coefficients minus dct[0][0], divided by
                // 63. Row 0 and column 0, apart from the DC term, still count toward the
                // threshold.
                double threshold = (dctAvg - dct[0][0]) / ((hashSize * hashSize) - 1);
                StringBuilder hashString = new StringBuilder();
                for (int x = 0; x < hashSize; x++) {
                    for (int y = 0; y < hashSize; y++) {
                        // The x-outer, y-inner order fixes the bit positions. Changing it gives a
                        // different hash value for the same image.
                        if (!(x == 0 || y == 0)) {
                            hashString.append(dct[x][y] > threshold ? "1" : "0");
                        }
                    }
                }

                // A hash whose bits are all 0 is treated as no hash.
                if (Long.parseLong(hashString.toString(), 2) != 0) {
                    //the hash data will be like this: HASH|imagePath|fileSize
                    return String.valueOf(Long.parseLong(hashString.toString(), 2)) + "|" + path + "|" + String.valueOf((int) fileSize);

                } else {
                    return "";
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CloneBusterError", "ImagePHash:getHash");

            return "";
        }

        // Reached when getGreyBitmap returns null.
        return "";
    }

    /**
     * File.length gives 0 for a missing file.
     */
    private static long getFileSize(String filepath) {
        File f = new File(filepath);
        return f.length();
    }

    /**
     * Finds the largest power of two that keeps both half-dimensions above 50. Example: 400x300
     * gives 4, which decodes to 100x75.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options) {

        final int reqWidth = 50;
        final int reqHeight = 50;

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

        }

        return inSampleSize;
    }

    /**
     * Returns a sampleSize x sampleSize RGB_565 grey bitmap. Returns null when the memory check
     * fails, decoding fails or an error is caught.
     */
    private Bitmap getGreyBitmap(String original) {
        BitmapFactory.Options options;
        Bitmap bmp = null;
        Bitmap resultBitmap = null;

        FileInputStream imageStream = null;
        try {

            // The full-size image is decoded below, so its memory need is estimated first.
            if (!canAllocateImage(original)) {
                return bmp;
            }
            options = new BitmapFactory.Options();

            options.inDither = false;                     //Disable Dithering mode
            options.inPurgeable = true;                   //Tell to gc that whether it needs free memory, the Bitmap can be cleared
            options.inInputShareable = true;              //Which kind of reference will be used to recover the Bitmap data after being clear
            options.inTempStorage = new byte[32 * 1024];

            File f = new File(original);
            imageStream = new FileInputStream(f);

            // Asks for a collection before the full-size decode.
            System.gc();

            bmp = BitmapFactory.decodeStream(imageStream, null, options);
            

            if (bmp != null) { //decodeStream returns null when the image cannot be decoded
                //the decoded bitmap keeps its own size, so it is scaled to sampleSize x sampleSize first
                Bitmap resized = Bitmap.createScaledBitmap(bmp, sampleSize, sampleSize, false);
                // Below API 11 bitmap pixels live in native memory and are freed only by
                // recycle().
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    bmp.recycle();
                }

                //now that the size is the one we need we calculate the greyscale bitmap
                // create bitmap for results
                resultBitmap = Bitmap.createBitmap(resized.getWidth(), resized.getHeight(), Bitmap.Config.RGB_565);

                // create canvas
                Canvas c = new Canvas(resultBitmap);

                // create paint with colorfilter
                Paint p = new Paint();
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                p.setColorFilter(filter);

                // draw bitmap to canvas / grayscale
                c.drawBitmap(resized, 0, 0, p);
                //recycle the NOT greyscale bitmap
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    resized.recycle();
                }

                return resultBitmap;

            }

        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();

            System.gc();
            Log.e("CloneBusterError", "ImagePHash:getGreyBitmap");

            return resultBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CloneBusterError", "ImagePHash:getGreyBitmap");

            return resultBitmap;
        } finally {
            // The stream is closed on every path, including the early returns.
            try {
                if (imageStream != null) {
                    imageStream.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                Log.e("CloneBusterError", "ImagePHash:getGreyBitmap:closing imageStream");
            }


        }

        // Only reached when decodeStream returned null, so this returns null.
        return bmp;
    }

    private boolean canAllocateImage(String filePath) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the header, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            long fileSize = getFileSize(filePath);
            // A missing or empty file (length 0) is always rejected.
            if (fileSize > 0) {
                double nativeHeapMb = Debug.getNativeHeapAllocatedSize() / (1024.0 * 1024);
                double needToAllocate = fileSize / (1024.0 * 1024) + nativeHeapMb;
                // Example: a 3 MB file plus 20 MB of native heap needs 23. The check passes only
                // when memoryLimit is above 23.
                if (memoryLimit > needToAllocate) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CloneBusterError", "ImagePHash:isImageAbleToBeAllocatedinMemory");

        }

        return false;
    }

    private static int getBlue(int rgb) {

        int blue = 0xFF000000;

        try {
            // Color.blue keeps the low 8 bits, giving 0..255.
            blue = Color.blue(rgb);
        } catch (Exception e) {
            System.out.println(e.getLocalizedMessage());
        }
        return blue;

    }

    private void initDctWeights() {
        dctWeights = new double[sampleSize];
        for (int i = 1; i < sampleSize; i++) {
            dctWeights[i] = 1;
        }
        // 1/sqrt(2), about 0.7071, is the DCT-II scale for the zero-frequency term.
        dctWeights[0] = 1 / Math.sqrt(2.0);
    }
    
}
