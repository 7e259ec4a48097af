package cn.garlavik.aq.clock.utils

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipException

/**
 * 检测压缩文件实体路径
 */
class UnzipEntryPath(private val unzipFolder: File) : Function1<ZipEntry, Pair<ZipEntry, File>> {
    override fun invoke(entry: ZipEntry): Pair<ZipEntry, File> {
        val outFileName = unzipFolder.absolutePath + File.separator + entry.name
        val f = File(outFileName)
        val basePath = unzipFolder.canonicalPath
        val targetPath = f.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        if (targetPath != basePath && !targetPath.startsWith(prefix)) {
            throw ZipException("Entry is outside of the target directory: " + entry.name)
        }
        return Pair(entry, f)
    }
}
