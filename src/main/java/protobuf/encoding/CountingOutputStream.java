package protobuf.encoding;

import java.io.OutputStream;

/**
 * OutputStream that only counts the number of bytes written to it. Used to pre-calculate the
 * length of nested messages.
 */
public final class CountingOutputStream extends OutputStream {
    /**
     * Running total of bytes passed to any write method. Nothing is stored.
     */
    public long n;

    @Override
    public final void write(int b) {
        n++;
    }

    @Override
    public final void write(byte[] b) {
        n += b.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // Same bounds rules as OutputStream.write. The off + len < 0 test catches an int overflow
        // of the sum.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        }
        n += len;
    }
}
