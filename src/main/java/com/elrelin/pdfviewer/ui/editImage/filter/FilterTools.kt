package com.elrelin.pdfviewer.ui.editImage.filter

import android.content.Context
import android.graphics.BitmapFactory
import com.elrelin.pdfviewer.R
import java.util.LinkedList
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.h0_2
import jp.co.cyberagent.android.gpuimage.filter.h2_2
import jp.co.cyberagent.android.gpuimage.filter.j1_2
import jp.co.cyberagent.android.gpuimage.filter.o_2
import jp.co.cyberagent.android.gpuimage.filter.p1_2
import jp.co.cyberagent.android.gpuimage.filter.q_2
import jp.co.cyberagent.android.gpuimage.filter.t0_2
import jp.co.cyberagent.android.gpuimage.filter.v0_2
import jp.co.cyberagent.android.gpuimage.filter.v_2
import jp.co.cyberagent.android.gpuimage.filter.x1_2
import jp.co.cyberagent.android.gpuimage.filter.y0_2
import jp.co.cyberagent.android.gpuimage.filter.z1_2

object FilterTools {
    /**
     * Keeps names and filters as parallel lists. addFilter appends to both together, so names[i]
     * labels filters[i] as long as nothing else changes either list.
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
     * code is the integer stored for a type, and findByCode turns it back into the enum entry.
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
             * first() throws NoSuchElementException when no entry has this code, so an unknown
             * code fails loudly instead of returning null.
             */
            fun findByCode(code: Int): FilterType {
                return FilterType.values().first { it.code == code }
            }
        }
    }

    fun createFilterList(context: Context): FilterList {
        // Picker order follows insertion order, with ORIGIN first. Each label must be added
        // together with its type.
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
     * Builds a new filter instance on every call. The when is exhaustive, so a new FilterType
     * entry will not compile until it gets a branch here.
     */
    fun createFilter(context: Context, type: FilterType): GPUImageFilter {
        return when (type) {
            FilterType.GRAYSCALE -> h0_2()
            FilterType.SOBEL_EDGE_DETECTION -> p1_2()
            FilterType.THRESHOLD_EDGE_DETECTION -> x1_2().apply {
                I(2.5f)
                J(0.9f)
            }
            // The group runs its filters in list order, so reordering the three changes the
            // output.
            FilterType.FILTER_GROUP -> GPUImageFilterGroup(
                listOf(
                    q_2(),
                    v_2(),
                    h0_2()
                )
            )
            FilterType.INVERT -> o_2()
            FilterType.SATURATION ->  j1_2().apply {
                D(2.0f)
            }
            FilterType.MONOCHROME -> y0_2().apply {
                F(1.0f)
            }
            FilterType.ENHANCE -> h2_2().apply {
                D(8000.0f)
            }
            FilterType.LUMINANCE_THRESHSOLD -> v0_2().apply {
                D(0.5f)
            }
            FilterType.LOOKUP_AMATORKA -> t0_2().apply {
                // A fresh bitmap is decoded from the drawable each time this type is created.
                H(BitmapFactory.decodeResource(context.resources, R.drawable.lookup_amatorka))
            }
            FilterType.TOON -> z1_2()
            // The base GPUImageFilter passes the image through unchanged.
            FilterType.ORIGIN -> GPUImageFilter()
        }
    }
}
