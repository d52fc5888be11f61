package com.dratevio.module_img_colorization.model

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.lansadex.lib_base.app.BaseViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.dnn.Dnn
import org.opencv.imgproc.Imgproc

class ColorizationVM : BaseViewModel() {

    /**
     * 使用 OpenCV 伪彩色映射为灰度图上色，使用第 16 种（viridis）颜色映射
     * @param grayBitmap 输入灰度图（或彩色但接近灰度的图）
     * @param callback 接收着色后的彩色图（Bitmap）
     */
    fun colorizeImage(
        grayBitmap: Bitmap,
        callback: (Bitmap) -> Unit
    ) {
        // 转换为 Mat
        var mat = Mat()
        // bitmapToMat fills the Mat with RGBA channel order, so the BGR names in the conversions
        // below describe the layout but do not reorder the channels.
        Utils.bitmapToMat(grayBitmap, mat)

        // 4 通道转为 3 通道，其他多通道转为灰度
        val rgbMat = Mat()
        // applyColorMap takes an 8-bit image with 1 or 3 channels, so 4-channel RGBA input from
        // bitmapToMat has its alpha channel dropped first.
        if (mat.channels() == 4) {
            Imgproc.cvtColor(mat, rgbMat, Imgproc.COLOR_BGRA2BGR)
            mat = rgbMat
        } else if (mat.channels() != 1) {
            Imgproc.cvtColor(mat, rgbMat, Imgproc.COLOR_BGR2GRAY)
            mat = rgbMat
        }

        // 创建伪彩色输出
        val colorMat = Mat()
        Imgproc.applyColorMap(mat, colorMat, Imgproc.COLORMAP_VIRIDIS) // 可换 COLORMAP_HOT/TURBO/INFERNO 等
        // applyColorMap writes BGR and matToBitmap reads 3 channels as RGB
        Imgproc.cvtColor(colorMat, colorMat, Imgproc.COLOR_BGR2RGB)

        // 转回 Bitmap
        val outputBitmap = Bitmap.createBitmap(colorMat.cols(), colorMat.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(colorMat, outputBitmap)
        callback(outputBitmap)
    }

    /**
     * 使用 OpenCV + Deep Colorization 模型给灰度图上色
     * @param context Android Context
     * @param bwBitmap 输入灰度图（或彩色但接近灰度的图）
     * @param callback 接收彩色图（Bitmap）及成功标志
     */
    fun colorizeImage(
        context: Context,
        bwBitmap: Bitmap,
        callback: (Bitmap, Boolean) -> Unit
    ) {
        showLoading("正在处理图片...")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // 1. 加载模型
                val protoPath = copyAssetToCache(context, "colorization_deploy_v2.prototxt")
                val modelPath = copyAssetToCache(context, "colorization_release_v2.caffemodel")
                if (!File(protoPath).exists() || !File(modelPath).exists()) {
                    LogUtils.e("DNN==", "模型文件未找到！")
                    // These early returns hand the caller the input with a false flag, so it learns
                    // of the failure.
                    return@launch withContext(Dispatchers.Main) { callback(bwBitmap, false) }
                }

                val net = Dnn.readNetFromCaffe(protoPath, modelPath)
                if (net.empty()) {
                    LogUtils.e("DNN==", "DNN 模型加载失败！")
                    return@launch withContext(Dispatchers.Main) { callback(bwBitmap, false) }
                }
                LogUtils.d("DNN==", "DNN 模型加载成功！")

                // 2. Bitmap → Mat
                val srcMat = Mat()
                // A mutable ARGB_8888 copy is made so bitmapToMat always receives the same config,
                // whatever the source bitmap uses.
                Utils.bitmapToMat(bwBitmap.copy(Bitmap.Config.ARGB_8888, true), srcMat)

                // 转换为 BGR
                val rgbMat = Mat()
                when (srcMat.channels()) {
                    1 -> Imgproc.cvtColor(srcMat, rgbMat, Imgproc.COLOR_GRAY2BGR)
                    // bitmapToMat gives 4 channels for an ARGB_8888 bitmap, so this branch and the
                    // gray branch are reached only if that conversion produces a different channel
                    // count.
                    3 -> srcMat.copyTo(rgbMat)
                    4 -> Imgproc.cvtColor(srcMat, rgbMat, Imgproc.COLOR_RGBA2BGR)
                    else -> throw IllegalArgumentException("不支持的图片格式，通道数: ${srcMat.channels()}")
                }

                // 转 LAB
                val labMat = Mat()
                Imgproc.cvtColor(rgbMat, labMat, Imgproc.COLOR_BGR2Lab)
                val labChannels = ArrayList<Mat>()
                Core.split(labMat, labChannels)
                if (labChannels.isEmpty()) {
                    LogUtils.e("DNN==", "LAB 通道分割失败！")
                    return@launch withContext(Dispatchers.Main) { callback(bwBitmap, false) }
                }
                val L = labChannels[0]
                if (L.empty()) {
                    LogUtils.e("DNN==", "L 通道为空！")
                    return@launch withContext(Dispatchers.Main) { callback(bwBitmap, false) }
                }

                // 3. L 通道输入网络前先 resize 到 224×224
                val resizedL = Mat()
                // The network input is fixed at 224×224, so a 1000×500 image becomes 224×224 here
                // and the result keeps that size, not the source size.
                Imgproc.resize(L, resizedL, Size(224.0, 224.0))
                // The 8-bit L plane holds L * 255 / 100; the network takes L centred on 50, so the
                // blob is (L8 - 127.5) * 100 / 255.
                val inputL = Dnn.blobFromImage(
                    resizedL,
                    100.0 / 255.0,
                    Size(224.0, 224.0),
                    Scalar(127.5),
                    false,
                    false,
                    CvType.CV_32F
                )
                if (inputL.empty()) {
                    LogUtils.e("DNN==", "blobFromImage() 失败，输入 blob 为空！")
                    return@launch withContext(Dispatchers.Main) { callback(bwBitmap, false) }
                }
                LogUtils.d("DNN==", "Fixed Input blob shape: ${inputL.size()}")

                // 4. 检查网络层名称
                val inputLayer = net.getLayer(0) // 第一层
                LogUtils.d("DNN==", "Expected Input Shape: ${inputLayer.get_type()}" + "Layers: ${inputLayer.get_name()}")

                // 5. 设置输入并 forward
                net.setInput(inputL)
                val modelOutput = net.forward()
                if (modelOutput.empty()) {
                    LogUtils.e("DNN==", "forward() 失败，输出为空！")
                    return@launch withContext(Dispatchers.Main) { callback(bwBitmap, false) }
                }
                LogUtils.d("DNN==", "Forward pass success! Output shape: ${modelOutput.size()}")

                // Index 2 is the output height and index 3 the width, so the network output is
                // read as a 4-D N×C×H×W blob; a 2-D Mat would not match this indexing.
                val moH = modelOutput.size(2)
                val moW = modelOutput.size(3)

                // 6. 按网络输出尺寸创建 AB
                val colorChroma = Mat(moH, moW, CvType.CV_32FC2)
                // Each pixel gets its own a and b, read from output channels 0 and 1 at that pixel.
                for (i in 0 until moH) {
                    for (j in 0 until moW) {
                        colorChroma.put(
                            i, j,
                            *doubleArrayOf(
                                modelOutput.get(intArrayOf(0, 0, i, j))[0],
                                modelOutput.get(intArrayOf(0, 1, i, j))[0]
                            )
                        )
                    }
                }
                // 合并 L + AB
                val outLab = Mat()
                val srcList = ArrayList<Mat>()
                // merge needs the planes at one size and depth: the chroma is scaled to the L
                // plane, and L becomes float Lab units 0..100 like the network's a and b.
                Imgproc.resize(colorChroma, colorChroma, resizedL.size())
                resizedL.convertTo(resizedL, CvType.CV_32F, 100.0 / 255.0)
                srcList.add(resizedL) // L 通道用原 resize 后图像
                srcList.add(colorChroma) // AB 通道用网络输出
                Core.merge(srcList, outLab)

                // 转回 BGR
                val outBgr = Mat()
                // matToBitmap reads 3 channels as RGB, and float Lab converts to 0..1, so the
                // result is taken as RGB and scaled to 8 bits.
                Imgproc.cvtColor(outLab, outBgr, Imgproc.COLOR_Lab2RGB)
                outBgr.convertTo(outBgr, CvType.CV_8U, 255.0)
                val outBitmap = Bitmap.createBitmap(outBgr.cols(), outBgr.rows(), Bitmap.Config.ARGB_8888)
                Utils.matToBitmap(outBgr, outBitmap)

                // The callback runs on the main thread because the work itself runs on the IO
                // dispatcher.
                withContext(Dispatchers.Main) {
                    callback(outBitmap, true)
                }
            } catch (e: Exception) {
                LogUtils.e("Colorization", "Error: ${e.message}")
                withContext(Dispatchers.Main) {
                    showToast("处理失败: ${e.message}")
                    callback(bwBitmap, false)
                }
            }
        }
    }

    private fun copyAssetToCache(context: Context, assetName: String): String {
        val outFile = File(context.cacheDir, assetName)
        // A cached file is reused only when it is non-empty; a zero-length file from an
        // interrupted copy is written again.
        if (!outFile.exists() || outFile.length() == 0L) {
            context.assets.open(assetName).use { input ->
                FileOutputStream(outFile).use { output ->
                    copyStream(input, output)
                }
            }
        }
        return outFile.absolutePath
    }

    private fun copyStream(input: InputStream, output: FileOutputStream) {
        val buffer = ByteArray(1024)
        var len: Int
        // Each read writes only len bytes, so a short final read does not write stale bytes from
        // the buffer.
        while (input.read(buffer).also { len = it } != -1) {
            output.write(buffer, 0, len)
        }
    }


}
