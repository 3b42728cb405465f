package ogg;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;

import d6.t_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

import u4.c0_2;

/**
 * {@link OggReader} to extract Vorbis data out of Ogg byte stream.
 */

/*package*/ final class VorbisReader extends OggReader {

  private VorbisSetup vorbisSetup;
  private int previousPacketBlockSize;
  private boolean seenFirstAudioPacket;
  // setup is represented by a set of header packets
  private c0_2.d_2 identificationHeader;
  private c0_2.b_2 commentHeader;

  /**
   * Checks if the given packet is a Vorbis identification header.
   */

  public static boolean verifyIdentificationHeader(t_2 data) {
    try {
      return c0_2.l(1, data, true);
    } catch (ParserException e) {
      return false;
    }
  }

  @Override
  protected void setGranule(long granule) {
    super.setGranule(granule);
    // A nonzero granule means playback resumes mid-stream. The next packet is then counted against
    // an assumed previous block, which uses the size getFrameSize picks when the mode flag is
    // clear.
    seenFirstAudioPacket = granule != 0;
    previousPacketBlockSize = identificationHeader != null ? identificationHeader.e : 0;
  }

  @Override
  protected long getPacketGranule(t_2 packet) {
    // A set low bit in the first byte marks a header packet; it adds no samples.
    if ((packet.d()[0] & 0x01) == 1) {
      return -1;
    }

    int packetBlockSize = getFrameSize(packet.d()[0], com.google.android.exoplayer2.util.a_2.h(vorbisSetup));
    // Consecutive blocks overlap by half, e.g. blocks of 256 then 2048 give (256 + 2048) / 4 = 576
    // samples. The first audio packet gives 0.
    long samplesInPacket = seenFirstAudioPacket ? (previousPacketBlockSize + packetBlockSize) / 4 : 0;
    // The count travels with the packet as four extra bytes at its end.
    appendGranule(packet, samplesInPacket);
    seenFirstAudioPacket = true;
    previousPacketBlockSize = packetBlockSize;
    return samplesInPacket;
  }

  @Override
  @EnsuresNonNullIf(expression = "#3.format", result = false)
  protected boolean readSetupPacket(t_2 packet, long granule, SetupData setupData)
          throws IOException {
    // After the setup header, the next packet ends header reading. Its format was already set on
    // the previous call.
    if (vorbisSetup != null) {
      com.google.android.exoplayer2.util.a_2.e(setupData.format);
      return false;
    }

    vorbisSetup = readSetupHeaders(packet);
    // Null means an identification or comment header was consumed and more packets are needed.
    if (vorbisSetup == null) {
      return true;
    }

    c0_2.d_2 id = vorbisSetup.identificationHeader;
    List<byte[]> codecInitData = new ArrayList<>();
    codecInitData.add(id.g);
    codecInitData.add(vorbisSetup.setupHeaderBytes);
    // The format is set here but true is still returned; the following packet produces the false
    // return at the top.
    setupData.format =
        new Format.b_2()
            .e0("audio/vorbis")
            .G(id.d)
            .Z(id.c)
            .H(id.a)
            .f0(id.b)
            .T(codecInitData)
            .E();

    return true;
  }

  @Override
  protected void reset(boolean headerData) {
    super.reset(headerData);
    if (headerData) {
      vorbisSetup = null;
      identificationHeader = null;
      commentHeader = null;
    }
    // Block size tracking is cleared on every reset, including partial ones.
    previousPacketBlockSize = 0;
    seenFirstAudioPacket = false;
  }

  /* package */ VorbisSetup readSetupHeaders(t_2 scratch) throws IOException {
    // Headers must arrive in order: identification, comment, setup.
    if (identificationHeader == null) {
      identificationHeader = c0_2.j(scratch);
      return null;
    } else if (commentHeader == null) {
      commentHeader = c0_2.h(scratch);
      return null;
    }

    // The whole setup packet, from index 0, is copied for the codec init data before parsing
    // continues on scratch.
    byte[] setupHeaderData = new byte[scratch.f()];
    System.arraycopy(scratch.d(), 0, setupHeaderData, 0, scratch.f());

    c0_2.c_2[] modes =
            c0_2.k(scratch, identificationHeader.a);
    int iLogModes = c0_2.a(modes.length - 1);

    return new VorbisSetup(identificationHeader, commentHeader, setupHeaderData, modes, iLogModes);
  }

  /* package */ static void appendGranule(t_2 packet, long granuleValue) {
    // Four bytes are added after the payload. A larger copy is made only when the array lacks
    // room.
    if (packet.b() < packet.f() + 4) {
      packet.L(Arrays.copyOf(packet.d(), packet.f() + 4));
    } else {
      packet.N(packet.f() + 4);
    }

    byte[] packetData = packet.d();
    // The low 32 bits are stored little-endian, e.g. 576 gives 0x40, 0x02, 0x00, 0x00.
    packetData[packet.f() - 4] = (byte) (granuleValue & 0xFF);
    packetData[packet.f() - 3] = (byte) ((granuleValue >>> 8) & 0xFF);
    packetData[packet.f() - 2] = (byte) ((granuleValue >>> 16) & 0xFF);
    packetData[packet.f() - 1] = (byte) ((granuleValue >>> 24) & 0xFF);
  }

  /* package */ static int readBits(byte byt, int bits, int start) {
    // bits shouldn't exceed 8
    return (byt >> start) & (255 >>> (8 - bits));
  }

  /**
   * Gets the block size of a Vorbis audio packet.
   *
   * @param firstByte The first byte in the packet.
   * @param vorbisSetup {@link VorbisSetup} for this stream.
   * @return The block size selected by the packet's mode.
   */
  private static int getFrameSize(byte firstByte, VorbisSetup vorbisSetup) {
    // mode_number
    int modeNumber = readBits(firstByte, vorbisSetup.modeBits, 1);

    // block size flag
    if (!vorbisSetup.modes[modeNumber].a) {
      // The mode number is modeBits wide and starts at bit 1, above the header bit. Its flag picks
      // one of the two block sizes from the identification header.
      return vorbisSetup.identificationHeader.e;
    }

    return vorbisSetup.identificationHeader.f;
  }

  /**
   * Vorbis setup header data.
   */
  /*package*/ static final class VorbisSetup {

    /**
     * The modes.
     */
    public final c0_2.c_2[] modes;

    /**
     * The number of bits representing the mode count.
     */
    public final int modeBits;

    /**
     * The first packet of a vorbis bitstream.
     */
    public final c0_2.d_2 identificationHeader;

    /**
     * The byte data for the setup header.
     */
    public final byte[] setupHeaderBytes;

    public VorbisSetup(
            c0_2.d_2 identificationHeader,
            c0_2.b_2 commentHeader,
            byte[] setupHeaderBytes,
            c0_2.c_2[] modes,
            int iLogModes) {
      this.identificationHeader = identificationHeader;
      this.setupHeaderBytes = setupHeaderBytes;
      this.modes = modes;
      this.modeBits = iLogModes;
    }
  }

}
