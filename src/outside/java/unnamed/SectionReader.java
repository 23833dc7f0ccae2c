package unnamed;

/**
 * Parses Program Specific Information (PSI) data from a {@link MediaBuffer} and outputs
 * individual sections to a {@link SectionPayloadSink}.
 */
public final class SectionReader implements TsPayloadReader {

  public final SectionPayloadSink sectionSink;
  public final MediaBuffer sectionBuffer;

  /**
   * Persists across consume calls, so a header or section can span several payloads.
   */
  public int bytesRead;

  public int sectionLength;
  public boolean sectionSyntaxIndicator;
  public boolean waitingForPayloadStart;

  public SectionReader(SectionPayloadSink payloadSink) {
    this.sectionSink = payloadSink;
    sectionBuffer = new MediaBuffer(32);
  }

  @Override
  public final void init(
      TrackIdGenerator idGenerator,
      ExtractorOutput extractorOutput,
      TimestampAdjuster timestampAdjuster) {
    sectionSink.init(idGenerator, extractorOutput, timestampAdjuster);
    waitingForPayloadStart = true;
  }

  @Override
  public final void seek() {
    waitingForPayloadStart = true;
  }

  @Override
  public final void consume(int flags, MediaBuffer data) {
    int sectionDataOffset;
    // Bit 0 of the flags marks the start of a payload unit.
    if ((flags & 1) != 0) {
      // The pointer field gives the start of the new section, counted from just after itself. A
      // pointer of 5 read at position 0 leaves position 1, so the offset is 6.
      sectionDataOffset = data.readUnsignedByte() + data.position;
    } else {
      // Never used: when waiting for a payload start, the method returns before seeking.
      sectionDataOffset = -1;
    }

    if (waitingForPayloadStart) {
      if ((flags & 1) == 0) {
        return;
      }
      waitingForPayloadStart = false;
      data.setPosition(sectionDataOffset);
      bytesRead = 0;
    }

    while (data.bytesLeft() > 0) {
      if (bytesRead < 3) {
        // We're still reading the section header.
        if (bytesRead == 0) {
          // Peek at the first byte of the header without consuming it.
          int pointerField = data.readUnsignedByte();
          // Steps back so the byte is copied below as the first header byte.
          data.setPosition(data.position - 1);
          if (pointerField == 0xFF) {
            // This signals that all subsequent bytes in the payload should be ignored, including
            // any additional pointer fields. We'll come back here later when we're expecting the
            // next payload unit start.
            waitingForPayloadStart = true;
            return;
          }
        }
        // The header may be split across payloads; copy only what is available now.
        int headerBytesToRead = Math.min(data.bytesLeft(), 3 - bytesRead);
        data.copyTo(bytesRead, sectionBuffer.data, headerBytesToRead);
        bytesRead += headerBytesToRead;
        if (bytesRead == 3) {
          // We've finished reading the 3 byte section header. Use it to determine the total
          // length of the section (including crc).
          sectionBuffer.setPosition(0);
          sectionBuffer.setLimit(3);
          sectionBuffer.skipBytes(1); // table_id (8)
          int secondHeaderByte = sectionBuffer.readUnsignedByte();
          int thirdHeaderByte = sectionBuffer.readUnsignedByte();
          sectionSyntaxIndicator = (secondHeaderByte & 0x80) != 0;
          // The 12-bit length excludes the 3 header bytes. Second byte 0xB0 and third byte 0x0D
          // give 13 + 3 = 16, with the syntax indicator set.
          sectionLength = (((secondHeaderByte & 0x0F) << 8) | thirdHeaderByte) + 3;
          if (sectionBuffer.data.length < sectionLength) {
            int newLength =
                Math.min(4098, Math.max(sectionLength, sectionBuffer.data.length * 2));
            sectionBuffer.ensureCapacity(newLength);
          }
        }
      } else {
        int sectionBytesToRead = Math.min(data.bytesLeft(), sectionLength - bytesRead);
        data.copyTo(bytesRead, sectionBuffer.data, sectionBytesToRead);
        bytesRead += sectionBytesToRead;
        if (bytesRead == sectionLength) {
          if (!sectionSyntaxIndicator) {
            sectionBuffer.setLimit(sectionLength);
            sectionBuffer.setPosition(0);
            sectionSink.process(sectionBuffer);

            // Resets for the next section, which may follow in the same payload.
            bytesRead = 0;
          } else {
            // A zero result means the whole section, including its trailing CRC, checks out.
            if (CrcUtil.computeCrc(0, sectionLength, sectionBuffer.data, -1) != 0) {
              // The CRC check failed. Discard the rest of this payload unit.
              waitingForPayloadStart = true;
              return;
            }
            // Leave out the trailing 4 byte CRC.
            sectionBuffer.setLimit(sectionLength - 4);
            sectionBuffer.setPosition(0);
            sectionSink.process(sectionBuffer);

            bytesRead = 0;
          }
        }
      }
    }
  }
}
