package cn.garlavik.aq.clock.utils

import java.io.File
import java.util.zip.ZipEntry

/**
 * 创建文件夹
 */

object UnzipParentDirs : Function1<Pair<ZipEntry, File>, Pair<ZipEntry, File>> {
    override fun invoke(it: Pair<ZipEntry, File>): Pair<ZipEntry, File> {
        val parentFile = it.second.parentFile
        if (parentFile?.exists() == false) {
            parentFile.mkdirs()
        }
        return it
    }
}
