/*
 * Builds a file path that does not yet exist by inserting an increasing counter before the name's
 * first dot, checking the file system for each candidate in turn.
 */
package app.device

import java.io.File

class FileNames {
    companion object {
        /**
         * 生成唯一的文件名
         */
        fun buildUniquePath(
            filePath: String, fileName: String, exactName: Boolean, index: Int
        ): String {
            if (exactName) {
                return filePath + fileName
            }
            val name2 = if (index > 0) {
                val dotIndex = fileName.indexOf('.')
                if (dotIndex <= 0) {
                    "${fileName}_${index}"
                } else {
                    // Example: index 2 turns "a.tar.gz" into "a_2.tar.gz", while a name with no
                    // dot or a leading dot gets "_2" appended at the end.
                    fileName.substring(0, dotIndex) + "_" + index + fileName.substring(dotIndex)
                }
            } else {
                fileName
            }
            val path = filePath + name2
            if (File(path).exists()) {
                return buildUniquePath(filePath, fileName, exactName, index + 1)
            }
            return path
        }
    }
}
