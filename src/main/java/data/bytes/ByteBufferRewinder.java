/*
 * Lets Glide read a ByteBuffer again by moving it back to position zero before each use; the
 * factory makes one rewinder per buffer, and cleanup frees nothing.
 */
package data.bytes;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
  private final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public ByteBuffer rewindAndGet() {
    // Only the position is reset and the limit stays, so a buffer with limit 40 that was read up
    // to position 12 exposes bytes 0 to 39 again.
    buffer.position(0);
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    public DataRewinder<ByteBuffer> build(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }
  }
}
