/*
 * Defines the image filters the editor offers and turns each one into a configured GPUImage
 * filter. createFilterList builds the ordered label and type pairs for display. findByCode maps a
 * stored integer code back to its FilterType, and createFilter builds a fresh GPUImageFilter for
 * that type. FilterType is the only link between these steps, so a new filter needs an enum
 * constant, a list entry and a branch in createFilter.
 */
package com.elrelin.pdfviewer.ui.editImage.filter

import android.content.Context
import android.graphics.BitmapFactory
import com.elrelin.pdfviewer.R
import java.util.LinkedList
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter

object FilterTools {
    /**
     * Holds two parallel lists in which names[i] labels filters[i]. addFilter keeps them the same
     * length, so adding to either list directly breaks the pairing.
     */
    class FilterList {
        val names: MutableList<String> = LinkedList()
        val filters: MutableList<FilterType> = LinkedList()

        fun addFilter(name: String, filter: FilterType) {
            names.add(name)
            filters.add(filter)
        }
    }

    /**
     * Each code is distinct, from 0 to 11, so findByCode matches at most one constant.
     */
    enum class FilterType(val code: Int) {
        ORIGIN(0),
        GRAYSCALE(1),
        SOBEL_EDGE_DETECTION(2),
        THRESHOLD_EDGE_DETECTION(3),
        FILTER_GROUP(4),
        INVERT(5),
        SATURATION(6),
        MONOCHROME(7),
        ENHANCE(8),
        LUMINANCE_THRESHSOLD(9),
        LOOKUP_AMATORKA(10),
        TOON(11),
        ;

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the code, for example
             * findByCode(12), so an unknown stored code fails rather than falling back to ORIGIN.
             */
            fun findByCode(code: Int): FilterType {
                return FilterType.values().first { it.code == code }
            }
        }
    }

    /**
     * The call order sets each entry's position, which differs from the enum codes: index 2 is
     * "Super" for SATURATION, whose code is 6.
     */
    fun createFilterList(context: Context): FilterList {
        val filterList = FilterList()
        filterList.addFilter("Origin", FilterType.ORIGIN)
        filterList.addFilter("Gray", FilterType.GRAYSCALE)
        filterList.addFilter("Super", FilterType.SATURATION)
        filterList.addFilter("Monochrome", FilterType.MONOCHROME)
        filterList.addFilter("Enhance", FilterType.ENHANCE)
        filterList.addFilter("Enhance1", FilterType.LOOKUP_AMATORKA)
        filterList.addFilter("BW", FilterType.SOBEL_EDGE_DETECTION)
        filterList.addFilter("BW1", FilterType.THRESHOLD_EDGE_DETECTION)
        filterList.addFilter("BW2", FilterType.FILTER_GROUP)
        filterList.addFilter("BW3", FilterType.LUMINANCE_THRESHSOLD)
        filterList.addFilter("TOON", FilterType.TOON)
        filterList.addFilter("Invert", FilterType.INVERT)

        return filterList
    }

    /**
     * The when has no else branch and covers every FilterType, so a new constant will not compile
     * until it gets a branch here. Each call returns a new filter instance.
     */
    fun createFilter(context: Context, type: FilterType): GPUImageFilter {
        return when (type) {
            FilterType.GRAYSCALE -> GPUImageGrayscaleFilter()
            FilterType.SOBEL_EDGE_DETECTION -> GPUImageSobelEdgeDetectionFilter()
            FilterType.THRESHOLD_EDGE_DETECTION -> GPUImageThresholdEdgeDetectionFilter().apply {
                setLineSize(2.5f)
                setThreshold(0.9f)
            }
            // The group applies its filters in list order: contrast, then directional Sobel edge
            // detection, then grayscale.
            FilterType.FILTER_GROUP -> GPUImageFilterGroup(
                listOf(
                    GPUImageContrastFilter(),
                    GPUImageDirectionalSobelEdgeDetectionFilter(),
                    GPUImageGrayscaleFilter()
                )
            )
            FilterType.INVERT -> GPUImageColorInvertFilter()
            FilterType.SATURATION ->  GPUImageSaturationFilter().apply {
                setSaturation(2.0f)
            }
            FilterType.MONOCHROME -> GPUImageMonochromeFilter().apply {
                setIntensity(1.0f)
            }
            FilterType.ENHANCE -> GPUImageWhiteBalanceFilter().apply {
                setTemperature(8000.0f)
            }
            FilterType.LUMINANCE_THRESHSOLD -> GPUImageLuminanceThresholdFilter().apply {
                setThreshold(0.5f)
            }
            // Decodes the lookup bitmap from resources on every call, so each LOOKUP_AMATORKA
            // filter holds its own bitmap.
            FilterType.LOOKUP_AMATORKA -> GPUImageLookupFilter().apply {
                setBitmap(BitmapFactory.decodeResource(context.resources, R.drawable.lookup_amatorka))
            }
            FilterType.TOON -> GPUImageToonFilter()
            // The base GPUImageFilter passes the image through unchanged, which gives the
            // unfiltered entry.
            FilterType.ORIGIN -> GPUImageFilter()
        }
    }
}
