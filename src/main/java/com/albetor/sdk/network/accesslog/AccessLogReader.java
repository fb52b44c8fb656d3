/*
 * Tails a growing log file and its numbered successors and hands each complete line to a
 * LogDispatcher. On each scheduled tick, execute reads up to ten new lines from the current
 * LogFile and posts them. When a tick finds nothing new, it may move on to the next file.
 * LogFileSet maps indexes to files: index 0 is the base name and index n is the base name plus
 * "_n". start must run before any tick, because it creates the current file and schedules the
 * task.
 */
package com.albetor.sdk.network.accesslog;

import android.util.SparseArray;

import com.albetor.sdk.util.TagUtil;
import com.albetor.sdk.util.timer.PeriodicTask;
import com.albetor.sdk.util.timer.ScheduledTask;
import com.albetor.sdk.util.timer.TaskScheduler;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public final class AccessLogReader extends PeriodicTask {

    private static final String TAG = TagUtil.makeTag("AccesslogReader");

    private static final int ROTATE_THRESHOLD = 2000;
    private static final int BATCH_SIZE = 10;

    private final LogFileSet fileSet;
    private final LogDispatcher dispatcher;

    private LogFile current;
    private ScheduledTask timer;
    private boolean running;
    public AccessLogReader(String fileName, LogDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        fileSet = new LogFileSet(fileName);
        running = false;
    }

    // Move on once the current file is nearly full and the next file already has data
    private boolean shouldRotate() {
        // At least 1996 lines must have been read: 1995 + 5 = 2000 does not pass the threshold,
        // while 1996 + 5 does.
        if ((current.getLineCount() + 5) <= ROTATE_THRESHOLD)
            return false;
        String fileName = fileSet.nextFileName();
        if (!new File(fileName).exists()) return  false;
        RandomAccessFile raf = null;
        // An error while opening or measuring the next file counts as not ready, and the handle is
        // closed in finally.
        try {
            boolean shouldRotate = false;
            raf = new RandomAccessFile(fileName, "r");
            if (raf.length() > 0L)
                shouldRotate = true;
            return shouldRotate;
        } catch (IOException e) {
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    /**
     * Repeated calls while running do nothing. A fresh start resets to the base file at index 0
     * and reads it from the beginning.
     */
    public final void start() {
        if(!running) {
            current = fileSet.createFirst();
            timer = TaskScheduler.getInstance().schedule(this);
            running = true;
        }
    }

    public final void stop() {
        if(running) {
            running = false;
            timer.cancel();
            current.close();
        }
    }

    public final String getFileName() {
        return fileSet.getBaseName();
    }

    /**
     * Both the first delay and the repeat period are 2000.
     */
    @Override
    protected final long getDelay() {
        return 2000L;
    }

    @Override
    protected final void execute() {
        // Any exception ends the tick quietly. The next tick retries from the saved position,
        // which advances only past lines already returned.
        try {
            ArrayList<String> lines = current.readLines();
            // Rotation is tried only on an idle tick, so every complete line of the current file
            // is posted first. The file before the current one is deleted, the current handle is
            // closed, and then the successor becomes current.
            if (lines.isEmpty()) {
                if (shouldRotate()) {
                    fileSet.deleteOldest();
                    current.close();
                    current = fileSet.rotate();
                }
                return;
            }

            Object args[] = { current.getIndex(), current.getLineCount() };
            for (String s : lines) {
                Object args2[] = { s };
                dispatcher.post(s);
            }
        } catch (Throwable cr) { }
    }

    @Override
    protected final long getPeriod() {
        return 2000L;
    }

    /**
     * Per-file reading state: the byte position of the next unread line, and a count of complete
     * lines read, which feeds shouldRotate. The handle is opened lazily and reopened after close.
     */
    static final class LogFile {
        private static int DEFAULT_TIMEOUT = 2000;
        private final File file;
        private final int index;
        private int lineCount;
        private long position;
        private RandomAccessFile raf;

        public LogFile(String fileName, int index) {
            this.file = new File(fileName);
            this.index = index;
            lineCount = 0;
            position = 0L;
            raf = null;
        }

        private RandomAccessFile openRaf() {
            RandomAccessFile rddd = null;
            try {
                rddd = new RandomAccessFile(file, "r");
            } catch (Exception e) {
                String s = AccessLogReader.TAG;
                Object[] o = { file.getAbsolutePath() };
            }
            return rddd;
        }

        private boolean ensureOpen() {
            if (raf == null)
                raf = openRaf();
            return raf != null;
        }

        public final int getLineCount() {
            return lineCount;
        }

        public final int getIndex() {
            return index;
        }

        public final boolean delete() {
            return file.delete();
        }

        /**
         * close and readLines synchronize on this LogFile, so a close from stop cannot interleave
         * with a read.
         */
        public final synchronized void close() {
            if (raf != null)
                try {
                    raf.close();
                } catch (IOException e) {
                } finally {
                    raf = null;
                }
        }

        /**
         * A missing or unreadable file yields an empty list, and raf stays null so the next call
         * tries to open it again.
         */
        public final synchronized ArrayList<String> readLines() {
            ArrayList<String> lines = new ArrayList<>(AccessLogReader.BATCH_SIZE);
            if (raf == null)
                raf = openRaf();
            if (raf == null) {
                String s = AccessLogReader.TAG;
                return lines;
            }
            try {
                raf.seek(position);
                // RandomAccessFile.readLine turns each byte into one char, so line.length() counts
                // the content bytes. position then moves past the line plus one terminator byte;
                // for example, "GET /a" read from position 0 leaves position at 7.
                for (int i = 0; i < AccessLogReader.BATCH_SIZE; i++) {
                    long start = raf.getFilePointer();
                    String line = raf.readLine();
                    if (line == null)
                        return lines;
                    // A last line without its terminator is still being written; it is read again
                    // on a later tick.
                    if (raf.getFilePointer() - start == line.length())
                        return lines;
                    lines.add(line);
                    position += line.length() + 1;
                    lineCount++;
                }

            } catch (Throwable e) {
                String s = AccessLogReader.TAG;
            }
            return lines;
        }
    }

    static final class LogFileSet {

        private final SparseArray<LogFile> files;
        private final String baseName;
        private int currentIndex;

        public LogFileSet(String baseName) {
            this.baseName = baseName;
            files = new SparseArray<>();
        }

        public final String getBaseName() {
            return baseName;
        }

        public final LogFile createFirst() {
            currentIndex = 0;
            LogFile logFile = new LogFile(baseName, currentIndex);
            files.append(currentIndex, logFile);
            return files.get(currentIndex);
        }

        public final LogFile rotate() {
            String fileName = nextFileName();
            ++currentIndex;
            files.append(currentIndex, new LogFile(fileName, currentIndex));
            return files.get(currentIndex);
        }
        /**
         * Name of the file after the current one; for example, base "access.log" at index 0 gives
         * "access.log_1".
         */
        public final String nextFileName() {
            StringBuilder sb = new StringBuilder(baseName).append("_");
            sb.append(currentIndex + 1);
            return sb.toString();
        }
        /**
         * Deletes the file just before the current one, but never index 0. At index 1 nothing is
         * removed, and at index 2 the "_1" file is removed. Returns whether a file was deleted.
         */
        public final boolean deleteOldest() {
            boolean flag = false;
            int prevIndex = currentIndex - 1;
            if(prevIndex > 0) {
                LogFile previousFile = files.get(prevIndex);
                flag = previousFile.delete();
                files.delete(prevIndex);
            }
            return flag;
        }
    }
}
