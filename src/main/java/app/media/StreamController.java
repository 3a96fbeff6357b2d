/*
 * Declares a media stream's lifecycle calls and its sinks for video frames given as separate Y, U
 * and V planes and for raw audio bytes.
 */
package app.media;

import java.nio.ByteBuffer;

public interface StreamController {
    void open();

    void close();

    void play();

    void stop();

    void writeVideoFrame(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v, long timestamp);
    void writeAudio(byte[] data, int sampleRate, int sizeInBytes);
    void reset();
    void flush();
}
