/*
 * Stand-in for the czt MP3 recorder (com.czt.mp3recorder), which Maven does not serve (it also
 * needs a native MP3 encoder). Records the microphone with android.media.AudioRecord, but no MP3
 * encoder is available: the given file receives uncompressed WAV data (16-bit PCM, mono,
 * 44.1 kHz) whatever its name says. Android's players recognise WAV by its content.
 */
package com.czt.mp3recorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MP3Recorder {

    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int WAV_HEADER_SIZE = 44;

    private final File recordFile;
    private AudioRecord audioRecord;
    private Thread recordThread;
    private volatile boolean recording;
    /** Root mean square of the last buffer's samples, 0 to 32767. */
    private volatile int realVolume;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    /**
     * Starts recording into the file on a background thread.
     *
     * @throws IOException when the microphone or the file cannot be opened
     */
    @SuppressLint("MissingPermission")
    public void start() throws IOException {
        if (recording) {
            return;
        }
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
        if (bufferSize <= 0) {
            throw new IOException("audio recording not supported");
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize * 2);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new IOException("microphone not available");
        }
        final RandomAccessFile out;
        try {
            out = new RandomAccessFile(recordFile, "rw");
            out.setLength(0);
            out.write(new byte[WAV_HEADER_SIZE]);
        } catch (IOException e) {
            audioRecord.release();
            audioRecord = null;
            throw e;
        }
        final AudioRecord record = audioRecord;
        final short[] samples = new short[bufferSize / 2];
        record.startRecording();
        recording = true;
        recordThread = new Thread(() -> {
            byte[] bytes = new byte[samples.length * 2];
            long dataLength = 0;
            try {
                while (recording) {
                    int read = record.read(samples, 0, samples.length);
                    if (read <= 0) {
                        continue;
                    }
                    long sum = 0;
                    for (int i = 0; i < read; i++) {
                        sum += samples[i] * samples[i];
                        bytes[i * 2] = (byte) samples[i];
                        bytes[i * 2 + 1] = (byte) (samples[i] >> 8);
                    }
                    realVolume = (int) Math.sqrt(sum / (double) read);
                    out.write(bytes, 0, read * 2);
                    dataLength += read * 2;
                }
                writeWavHeader(out, dataLength);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                record.stop();
                record.release();
                try {
                    out.close();
                } catch (IOException ignored) {
                }
                realVolume = 0;
            }
        }, "MP3Recorder");
        recordThread.start();
    }

    /**
     * Stops recording; when it returns the file is complete.
     */
    public void stop() {
        recording = false;
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
        audioRecord = null;
    }

    public int getRealVolume() {
        return realVolume;
    }

    private static void writeWavHeader(RandomAccessFile out, long dataLength) throws IOException {
        int byteRate = SAMPLE_RATE * 2;
        byte[] header = new byte[WAV_HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, (int) (dataLength + 36));
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);
        header[20] = 1; // PCM
        header[22] = 1; // mono
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, byteRate);
        header[32] = 2; // bytes per frame
        header[34] = 16; // bits per sample
        putAscii(header, 36, "data");
        putInt(header, 40, (int) dataLength);
        out.seek(0);
        out.write(header);
    }

    private static void putAscii(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] target, int offset, int value) {
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >> 8);
        target[offset + 2] = (byte) (value >> 16);
        target[offset + 3] = (byte) (value >> 24);
    }
}
