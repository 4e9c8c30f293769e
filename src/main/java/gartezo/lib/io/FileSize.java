/*
 * Tracks a byte count and a time span and shows both in whole binary units.
 */
package gartezo.lib.io;

public class FileSize
{
    public static final long BASE = 1024;
    public static final long KB = BASE;
    public static final long MB = BASE * KB;
    public static final long GB = BASE * MB;
    public static final long TB = BASE * GB;

    private long size = 0, totalSize = 0, t1 = 0, t2 = 0;

    public void add(int len)
    {
        size += len;
    }

    public long getSize()
    {
        return size;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    /**
     * Call this and watch before calcSpeed. Both read the wall clock in milliseconds.
     */
    public void start()
    {
        t1 = System.currentTimeMillis();
    }

    public void watch()
    {
        t2 = System.currentTimeMillis();
    }

    public String calcSpeed()
    {
        // Gives bytes per second over the t1 to t2 span, and a zero span counts as 1 ms. For
        // example, 2 MB after 500 ms gives 4,194,304 bytes/s, shown as "4MB".
        long t = t2 - t1;
        if (t == 0)
            t = 1;
        return toString(size * 1000 / t);
    }

    /**
     * Truncates to the largest unit with a nonzero count and never shows less than 1KB. For
     * example, 1,572,864 bytes gives "1MB" and 0 gives "1KB".
     */
    public String toString(long size)
    {
        long tb = size / TB;
        if (tb > 0)
            return tb + "TB";
        long gb = size / GB;
        if (gb > 0)
            return gb + "GB";
        long mb = size / MB;
        if (mb > 0)
            return mb + "MB";
        long kb = size / KB;
        if (kb == 0)
            kb = 1;
        return kb + "KB";
    }

    @Override
    public String toString()
    {
        return toString(size);
    }
}
