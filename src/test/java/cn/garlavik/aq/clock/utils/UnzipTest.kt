/*
 * Runs the unzip steps over a real zip in a temporary folder. UnzipEntryPath maps an entry to a
 * file under the target and throws ZipException for names that lead out of it. The filter and
 * UnzipParentDirs must then leave only files, with their folders made, for the copy.
 */
package cn.garlavik.aq.clock.utils

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class UnzipTest {

  @get:Rule
  val tmp = TemporaryFolder()

  @Test
  fun zipWithNestedFoldersIsUnpacked() {
    val zipFile = tmp.newFile("in.zip")
    ZipOutputStream(zipFile.outputStream()).use { zip ->
      for (name in listOf("a/", "a/b/", "a/b/c.txt", "top.txt")) {
        zip.putNextEntry(ZipEntry(name))
        // Folder entries, whose names end in a slash, get no data.
        if (!name.endsWith("/")) zip.write(name.toByteArray())
        zip.closeEntry()
      }
    }
    val out = tmp.newFolder("out")

    ZipFile(zipFile).use { zip ->
      zip.entries().asSequence().map(UnzipEntryPath(out)).filter(UnzipFileEntries).map(UnzipParentDirs)
        .forEach { (entry, file) -> zip.getInputStream(entry).use { input -> file.outputStream().use { input.copyTo(it) } } }
    }

    assertEquals("a/b/c.txt", File(out, "a/b/c.txt").readText())
    assertEquals("top.txt", File(out, "top.txt").readText())
    // Only a and top.txt sit at the top level, so the nested entries went under a and nothing else
    // was written.
    assertEquals(listOf("a", "top.txt"), out.list()!!.sorted())
  }

  @Test
  fun entriesClimbingOutOfTheTargetAreRefused() {
    val check = UnzipEntryPath(tmp.newFolder("out"))

    assertThrows(ZipException::class.java) { check(ZipEntry("../evil.txt")) }
    // ../out2 starts with the target's name but sits beside it, and must still be refused.
    assertThrows(ZipException::class.java) { check(ZipEntry("../out2/evil.txt")) }
    // ok/../fine.txt resolves to out/fine.txt, inside the target, so it is accepted.
    assertEquals(File(tmp.root, "out/ok/../fine.txt").canonicalFile, check(ZipEntry("ok/../fine.txt")).second.canonicalFile)
  }
}
