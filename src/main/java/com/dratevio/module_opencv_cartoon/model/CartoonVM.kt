/*
 * Turns a Bitmap into a cartoon-style Bitmap with OpenCV without blocking the main thread.
 * cartoonize runs the work in viewModelScope on the IO dispatcher, calls cartoonify with its
 * default Scharr edge mode, and hands back either the result or a toast on Main. cartoonify builds
 * an inverted edge mask from a blurred greyscale copy. It smooths colour on a half-size copy with
 * repeated bilateral filtering, scales that back up, and copies colour only where the mask is set.
 * processCartoonEffect is a second pipeline that uses adaptive-threshold edges and k-means
 * quantization to 8 colours.
 */
package com.dratevio.module_opencv_cartoon.model

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.lansadex.lib_base.app.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.core.TermCriteria
import org.opencv.imgproc.Imgproc

class CartoonVM : BaseViewModel() {

    /**
     * 实现卡通效果（基于边缘检测和双边滤波），结果在主线程回调
     */
    fun cartoonize(bitmap: Bitmap, callback: (Bitmap) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // cartoonify is called without typeName, so the Scharr branch is always the one
                // taken here.
                val resultBitmap = async { cartoonify(bitmap) }.await()
                // The callback may touch views, so it is switched to the main dispatcher before it
                // is invoked.
                withContext(Dispatchers.Main) {
                    callback(resultBitmap)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showToast("处理失败: ${e.message}")
                }
            }
        }
    }

    private fun processCartoonEffect(bitmap: Bitmap): Bitmap {
        // 1. 转换为OpenCV可处理的Mat格式
        val src = Mat()
        // bitmapToMat yields a 4-channel RGBA Mat for ARGB_8888 bitmaps, which is why the next
        // check converts it.
        Utils.bitmapToMat(bitmap, src)  // Bitmap转Mat核心方法

        // 确保图像是3通道彩色图像
        if (src.type() != CvType.CV_8UC3) {
            // bilateralFilter accepts only 1- or 3-channel 8-bit input, so the alpha channel is
            // dropped first.
            Imgproc.cvtColor(src, src, Imgproc.COLOR_RGBA2RGB)
        }

        // 2. 平滑图像（减少噪点，使颜色更平滑）
        val smoothed = Mat()
        Imgproc.bilateralFilter(src, smoothed, 9, 75.0, 75.0)

        // 3. 边缘检测（提取轮廓）
        val gray = Mat()
        Imgproc.cvtColor(src, gray, Imgproc.COLOR_BGR2GRAY)
        Imgproc.medianBlur(gray, gray, 7)

        val edges = Mat()
        // Each pixel is compared to the mean of its 9x9 neighbourhood minus 2; darker pixels
        // become 0, giving black outlines on a white mask.
        Imgproc.adaptiveThreshold(
            gray, edges, 255.0,
            Imgproc.ADAPTIVE_THRESH_MEAN_C,
            Imgproc.THRESH_BINARY,
            9, 2.0
        )

        // 确保边缘图像是8位单通道
        if (edges.type() != CvType.CV_8UC1) {
            edges.convertTo(edges, CvType.CV_8UC1)
        }

        // 4. 颜色量化（K-means聚类为8种颜色）
        val colored = smoothed.reshape(1, smoothed.rows() * smoothed.cols())
        val colored32f = Mat()
        colored.convertTo(colored32f, CvType.CV_32F)

        // Iteration stops after 10 iterations or when centres move less than 1.0.
        val criteria = TermCriteria(TermCriteria.EPS + TermCriteria.COUNT, 10, 1.0)
        val labels = Mat()
        val centers = Mat()
        // kmeans requires float samples; it makes 10 attempts and keeps the best, writing one
        // label per row and an 8x3 table of centre colours.
        Core.kmeans(colored32f, 8, labels, criteria, 10, Core.KMEANS_RANDOM_CENTERS, centers)

        centers.convertTo(centers, CvType.CV_8U)
        val segmented = Mat(colored.size(), CvType.CV_8UC3)
        // Each pixel row is replaced by the colour of its cluster centre, which reduces the
        // palette to at most 8 colours.
        for (i in 0 until colored.rows()) {
            val clusterIdx = labels[i, 0][0].toInt()
            if (clusterIdx in 0 until 8) { // 防止越界
                segmented.put(
                    i, 0,
                    centers[clusterIdx, 0][0],
                    centers[clusterIdx, 1][0],
                    centers[clusterIdx, 2][0]
                )
            }
        }

        // 5. 合并结果
        val segmentedReshaped = segmented.reshape(3, smoothed.rows())

        // 确保segmentedReshaped是3通道8位图像
        if (segmentedReshaped.type() != CvType.CV_8UC3) {
            segmentedReshaped.convertTo(segmentedReshaped, CvType.CV_8UC3)
        }

        if (edges.size() != segmentedReshaped.size()) {
            Imgproc.resize(edges, edges, segmentedReshaped.size())
        }

        val cartoon = Mat()
        // ANDing the image with itself under the edge mask keeps colour only where the mask is
        // non-zero.
        Core.bitwise_and(segmentedReshaped, segmentedReshaped, cartoon, edges)

        if (cartoon.empty()) {
            throw IllegalArgumentException("cartoon Mat is empty!")
        }
        // 再次确保cartoon是3通道8位图像
        if (cartoon.type() != CvType.CV_8UC3) {
            cartoon.convertTo(cartoon, CvType.CV_8UC3)
        }

        // 6. 转回Bitmap
        val resultBitmap = Bitmap.createBitmap(cartoon.cols(), cartoon.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(cartoon, resultBitmap)  // Mat转Bitmap核心方法

        // 释放资源
        src.release()
        smoothed.release()
        gray.release()
        edges.release()
        colored.release()
        colored32f.release()
        labels.release()
        centers.release()
        segmented.release()
        segmentedReshaped.release()
        cartoon.release()

        return resultBitmap
    }

    /**
     * 卡通效果核心处理
     * @param bitmap 待处理的Bitmap
     * @param typeName 边缘检测类型：Scharr/Canny，其他值使用Laplacian
     */
    private fun cartoonify(bitmap: Bitmap, typeName: String = "Scharr"): Bitmap {
        // 1. 转换为Mat并预处理
        val src = Mat()
        Utils.bitmapToMat(bitmap, src)

        val grey = Mat()
        Imgproc.cvtColor(src, grey, Imgproc.COLOR_RGB2GRAY)
        Imgproc.medianBlur(grey, grey, 5)

        // 2. 边缘检测（结果写回grey）
        when (typeName) {
            "Scharr" -> {
                val scharrX = Mat(grey.size(), CvType.CV_8U)
                val scharrY = Mat()
                // Each derivative is saturated into 8 bits, and Core.add also saturates at 255, so
                // strong gradients in both directions cap at 255.
                Imgproc.Scharr(grey, scharrX, CvType.CV_8U, 1, 0)
                Imgproc.Scharr(grey, scharrY, CvType.CV_8U, 0, 1)
                Core.add(scharrX, scharrY, scharrX)
                scharrX.copyTo(grey)
                scharrX.release()
                scharrY.release()
            }

            "Canny" -> {
                Imgproc.Canny(grey, grey, 80.0, 160.0, 3)
            }

            else -> {
                Imgproc.Laplacian(grey, grey, CvType.CV_8U, 5)
            }
        }

        // 3. 二值化
        val edgesBinary = Mat(src.size(), CvType.CV_8UC1)
        // The inverted threshold turns strong gradients into 0 and weak ones into 255; for
        // example, 200 becomes 0 and 50 becomes 255.
        Imgproc.threshold(grey, edgesBinary, 120.0, 255.0, Imgproc.THRESH_BINARY_INV)

        // 4. 缩小图像
        val srcSize = Size(src.cols() / 2.0, src.rows() / 2.0)
        val img = Mat()
        // Halving both sides, for example 800x600 to 400x300, cuts the cost of the 14 bilateral
        // passes below.
        Imgproc.resize(src, img, srcSize, 0.0, 0.0, Imgproc.INTER_LINEAR)

        // 确保源图像是3通道
        if (img.type() != CvType.CV_8UC3) {
            Imgproc.cvtColor(img, img, Imgproc.COLOR_BGRA2BGR)
        }

        // 5. 双边滤波（循环7次）
        val imgColor = Mat(srcSize, CvType.CV_8UC3)
        // Each iteration filters img into imgColor and then back into img, so the final result
        // always ends up in img.
        for (i in 0 until 7) {
            // 第一次双边滤波
            Imgproc.bilateralFilter(img, imgColor, 9, 9.0, 7.0)
            // 二次双边滤波
            Imgproc.bilateralFilter(imgColor, img, 9, 9.0, 7.0)
        }

        // 6. 缩放回原图尺寸
        val imgColorTemp = Mat()
        // Scaling back to the source size makes the colour image line up pixel-for-pixel with
        // edgesBinary.
        Imgproc.resize(img, imgColorTemp, src.size(), 0.0, 0.0, Imgproc.INTER_LINEAR)

        // 7. 融合图像
        // 先创建和原图同尺寸的背景
        val imgEdge = Mat(src.size(), src.type(), Scalar.all(0.0))
        // 用二值化边缘作为mask，融合滤波后的彩色图
        imgColorTemp.copyTo(imgEdge, edgesBinary)

        // 8. 转回Bitmap
        val resultBitmap =
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        // matToBitmap needs a bitmap matching the Mat size; the input width and height equal src's
        // dimensions.
        Utils.matToBitmap(imgEdge, resultBitmap)

        // 释放Mat
        src.release()
        grey.release()
        edgesBinary.release()
        img.release()
        imgColor.release()
        imgColorTemp.release()
        imgEdge.release()

        return resultBitmap
    }
}
