/*
 * Decodes ICY stream metadata into an IcyInfo holding the raw bytes plus any stream title and URL
 * found. The text is decoded as UTF-8, else ISO-8859-1, then scanned for key='value'; pairs.
 */
package app.metadata;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.util.e_2;

import g5.MetadataInputBuffer;
import g5.MetadataDecoder;

import g9.CharsetHolder;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataDecoder extends MetadataDecoder {

    /**
     * Key and value are non-greedy and the value may span lines; StreamTitle='A;B';StreamUrl='u';
     * yields StreamTitle=A;B, then StreamUrl=u.
     */
    private static final Pattern ICY_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);
    private final CharsetDecoder utf8Decoder = CharsetHolder.UTF_8.newDecoder();
    private final CharsetDecoder latin1Decoder = CharsetHolder.ISO_8859_1.newDecoder();

    // Tries UTF-8 first and falls back to ISO-8859-1; returns null if neither can decode the data.
    private String decodeBuffer(ByteBuffer buffer) {
        try {
            return utf8Decoder.decode(buffer).toString();
        } catch (CharacterCodingException e) {
            // A decoder must be reset before reuse, and rewind undoes the position the failed
            // decode advanced.
            utf8Decoder.reset();
            buffer.rewind();
            try {
                return latin1Decoder.decode(buffer).toString();
            } catch (CharacterCodingException e2) {
                return null;
            } finally {
                latin1Decoder.reset();
                buffer.rewind();
            }
        } finally {
            // Rewinding on every path leaves the position at zero, so decode can copy the whole
            // buffer afterwards.
            utf8Decoder.reset();
            buffer.rewind();
        }
    }

    @Override
    protected Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        String rawMetadata = decodeBuffer(buffer);
        // Copies from the rewound position to the limit, so the raw bytes are kept even when no
        // text decoding succeeded.
        byte[] rawMetadataBytes = new byte[buffer.limit()];
        buffer.get(rawMetadataBytes);
        String title = null;
        if (rawMetadata == null) {
            return new Metadata(new IcyInfo(rawMetadataBytes, null, null));
        }
        String url = null;
        Matcher matcher = ICY_PATTERN.matcher(rawMetadata);
        int i = 0;
        // Each search starts at the previous match's end; other keys are ignored, and a repeated
        // key overwrites, so the last title or URL wins.
        while (matcher.find(i)) {
            String name = e_2.M0(matcher.group(1));
            String value = matcher.group(2);
            if (name != null) {
                if (name.equals("streamurl")) {
                    url = value;
                } else if (name.equals("streamtitle")) {
                    title = value;
                }
            }
            i = matcher.end();
        }
        return new Metadata(new IcyInfo(rawMetadataBytes, title, url));
    }
}
