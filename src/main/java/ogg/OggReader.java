package ogg;

import com.google.android.exoplayer2.Format;

import d6.t_2;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;
import org.checkerframework.checker.nullness.qual.RequiresNonNull;

import u4.a0_2;
import u4.k_2;
import u4.w_2;
import u4.x_2;

/**
 * Extracts samples and track {@link Format Formats} from Ogg data.
 *
 * <p>The extractor implements the idiomatic Ogg decoding strategy for all subclasses. Subclasses
 * must implement retrieving and parsing the setup header packet.
 */
/* package */ abstract class OggReader {

    /**
     * Headers are parsed in READ_HEADERS. SKIP_HEADERS is used only after a seek to position 0
     * once the seek map was sent; headers are then kept and the reader resumes at
     * payloadStartPosition.
     */
    private static final int STATE_READ_HEADERS = 0;
    private static final int STATE_SKIP_HEADERS = 1;
    private static final int STATE_READ_PAYLOAD = 2;
    private static final int STATE_END_OF_INPUT = 3;

    /**
     * RESULT_SEEK is returned only after readSamples has stored a position into the seekPosition
     * passed to read.
     */
    private static final int RESULT_CONTINUE = 0;
    private static final int RESULT_SEEK = 1;
    private static final int RESULT_END_OF_INPUT = -1;

    private final OggPageReader pageReader;

    private a0_2 trackOutput;
    private OggSeeker oggSeeker;
    private k_2 extractorOutput;

    private SetupData setupData;
    private long payloadStartPosition;
    /**
     * Nonzero only when header parsing stopped on a packet that is not a header; readSamples then
     * uses that packet before reading a new page.
     */
    private long packetSize;

    private int state;
    private boolean formatSent;
    private boolean seekMapSent;
    private long targetGranule;
    private long currentGranule;
    private int sampleRate;

    public OggReader() {
        pageReader = new OggPageReader();
        setupData = new SetupData();
    }

    /**
     * Prepares the extractor to read the binary stream and send format and seek map information to
     * the given output.
     */
    void init(k_2 output, a0_2 trackOutput) {
        this.extractorOutput = output;
        this.trackOutput = trackOutput;
        reset(true);
    }

    /**
     * Sets the current granule position.
     *
     * @param granule new granule position
     */
    protected void setGranule(long granule) {
        currentGranule = granule;
    }

    /**
     * Converts a granule value to time in microseconds.
     *
     * @param granule granule representing a position within a stream
     * @return time in microseconds
     */
    protected long granuleToTimeUs(long granule) {
        // Multiplies before dividing to keep precision, e.g. granule 24000 at 48000 Hz gives
        // 500000 us.
        return granule * 1000000L / sampleRate;
    }

    /**
     * Converts time in microseconds to a granule value.
     *
     * @param timeUs time in microseconds
     * @return granule representing the time
     */
    protected long timeUsToGranule(long timeUs) {
        // E.g. 500000 us at 44100 Hz gives granule 22050.
        return timeUs * sampleRate / 1000000L;
    }

    /**
     * Returns granule of a packet or returns {@code -1} indicating that no samples complete on a
     * packet.
     */
    protected abstract long getPacketGranule(t_2 packet);

    /**
     * Reads setup headers. The setup data are written into {@code setupData}.
     *
     * @return {@code false} once all setup headers have been read, {@code true} if more setup
     *     packets are needed.
     */
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    protected abstract boolean readSetupPacket(t_2 packet, long lastGranule, SetupData setupData)
            throws IOException;

    /**
     * A full reset drops setup data so headers are parsed again; a partial reset keeps them. A
     * targetGranule of -1 lets every packet with a known granule count through.
     */
    protected void reset(boolean full) {
        if (full) {
            setupData = new SetupData();
            payloadStartPosition = 0;
            state = STATE_READ_HEADERS;
        } else {
            state = STATE_SKIP_HEADERS;
        }
        targetGranule = -1;
        currentGranule = 0;
    }

    final int read(u4.j_2 input, w_2 seekPosition) throws IOException {
        // init must run before read.
        ensureOutputsReady();

        switch (state) {
            case STATE_READ_HEADERS:
                return readFirstPageAndSeeker(input);
            case STATE_SKIP_HEADERS:
                input.l((int) payloadStartPosition);
                state = STATE_READ_PAYLOAD;
                return RESULT_CONTINUE;
            case STATE_READ_PAYLOAD:
                // Set by readFirstPageAndSeeker before this state is entered.
                com.google.android.exoplayer2.util.e_2.j(oggSeeker);
                return readSamples(input, seekPosition);
            case STATE_END_OF_INPUT:
                return RESULT_END_OF_INPUT;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Position 0 restarts the stream, keeping headers only if the seek map was already sent. Other
     * positions are ignored until headers are done; otherwise packets ending before the target
     * granule are dropped.
     */
    final void seek(long position, long timeUs) {
        pageReader.reset();
        if (position == 0) {
            reset(!seekMapSent);
        } else if (state != STATE_READ_HEADERS) {
            targetGranule = timeUsToGranule(timeUs);
            com.google.android.exoplayer2.util.e_2.j(oggSeeker).startSeek(targetGranule);
            state = STATE_READ_PAYLOAD;
        }
    }

    @RequiresNonNull("trackOutput")
    private int readFirstPageAndSeeker(u4.j_2 input) throws IOException {
        // A true result guarantees setupData.format is non-null.
        if (!readSetupPackets(input)) {
            // Input ended before the setup headers were complete
            return RESULT_END_OF_INPUT;
        }
        Format format = setupData.format;
        // Must be set before any granule/time conversion in readSamples or seek.
        sampleRate = format.z;
        // formatSent is never cleared by reset, so the format goes out once even if headers are
        // parsed again.
        if (!formatSent) {
            trackOutput.d(format);
            formatSent = true;
        }

        // A seeker from the subclass wins. If input.a() returns -1, an unseekable seeker is used.
        // Otherwise one is built from the first payload page.
        OggSeeker seeker = setupData.seeker;
        if (seeker != null) {
            oggSeeker = seeker;
        } else if (input.a() == -1L) {
            oggSeeker = new UnseekableSeeker();
        } else {
            OggPageHeader firstPayloadPageHeader = pageReader.getPageHeader();
            // Bit 0x04 of the Ogg page header type is the end-of-stream flag.
            boolean endOfStreamFlag = (firstPayloadPageHeader.type & 0x04) != 0;
            oggSeeker =
                    new DefaultOggSeeker(
                            this,
                            payloadStartPosition,
                            input.a(),
                            firstPayloadPageHeader.headerSize + firstPayloadPageHeader.bodySize,
                            firstPayloadPageHeader.granulePosition,
                            endOfStreamFlag);
        }
        state = STATE_READ_PAYLOAD;
        if (packetSize == 0) {
            pageReader.skipToNextPage();
        }
        return RESULT_CONTINUE;
    }

    @RequiresNonNull({"trackOutput", "oggSeeker", "extractorOutput"})
    private int readSamples(u4.j_2 input, w_2 seekPosition) throws IOException {
        // Result encoding: >= 0 is a byte position to seek to, -1 means continue, and below -1
        // encodes a granule as -(result + 2). E.g. -5 sets granule 3.
        long result = oggSeeker.readSeekPosition(input);

        if (result >= 0) {
            seekPosition.a = result;
            return RESULT_SEEK;
        }
        if (result < -1) {
            setGranule(-(result + 2));
        }
        // Sent once, after the seeker exists; seek(0) also checks this flag to decide whether
        // headers are kept.
        if (!seekMapSent) {
            x_2 seekMap = com.google.android.exoplayer2.util.a_2.h(oggSeeker.createSeekMap());
            extractorOutput.h(seekMap);
            seekMapSent = true;
        }
        // The packet left over from header parsing is handled first, without reading a new page.
        if (packetSize > 0 || pageReader.readPage(input)) {
            packetSize = 0;
            t_2 payload = pageReader.getPayload();
            long granulesInPacket = getPacketGranule(payload);
            if (granulesInPacket >= 0) {
                long packetGranule = currentGranule + granulesInPacket;
                // Packets ending before the seek target are dropped. The first one reaching it
                // clears the target, and its timestamp is the granule at its start.
                if (packetGranule >= targetGranule) {
                    long timeUs = granuleToTimeUs(currentGranule);
                    trackOutput.c(payload, payload.f());
                    trackOutput.f(timeUs, 1, payload.f(), 0, null);
                    targetGranule = -1;
                }
            }
            currentGranule += granulesInPacket;
            return RESULT_CONTINUE;
        }
        state = STATE_END_OF_INPUT;
        return RESULT_END_OF_INPUT;
    }

    @EnsuresNonNull({"trackOutput", "extractorOutput"})
    private void ensureOutputsReady() {
        com.google.android.exoplayer2.util.a_2.h(trackOutput);
        com.google.android.exoplayer2.util.e_2.j(extractorOutput);
    }

    /**
     * Reads setup headers packets.
     *
     * @return {@code true} if setup headers have been read successfully
     */
    @EnsuresNonNullIf(expression = "setupData.format", result = true)
    private boolean readSetupPackets(u4.j_2 input) throws IOException {
        // payloadStartPosition advances past each consumed header page. When readSetupPacket
        // returns false, that page is kept for readSamples and is not skipped.
        while (pageReader.readPage(input)) {
            packetSize = input.getPosition() - payloadStartPosition;
            if (!readSetupPacket(pageReader.getPayload(), payloadStartPosition, setupData)) {
                return true;
            }
            payloadStartPosition = input.getPosition();
        }
        // No more pages: end of input
        state = STATE_END_OF_INPUT;
        return false;
    }

    /** Data for the headers */
    /* package */ static class SetupData {
        Format format;
        OggSeeker seeker;
    }

    private static final class UnseekableSeeker implements OggSeeker {

        @Override
        public x_2 createSeekMap() {
            return new x_2.b_2(-9223372036854775807L);
        }

        @Override
        public void startSeek(long targetGranule) {
            // Unsupported
        }

        @Override
        public long readSeekPosition(u4.j_2 input) {
            // No seek position to read
            return -1;
        }
    }
}
