package cn.garlavik.aq.clock.utils

import java.io.File
import java.util.zip.ZipEntry

/**
 * 过滤文件夹
 */

object UnzipFileEntries : Function1<Pair<ZipEntry, File>, Boolean> {
    override fun invoke(it: Pair<ZipEntry, File>): Boolean {
        return !it.first.isDirectory
    }
}
