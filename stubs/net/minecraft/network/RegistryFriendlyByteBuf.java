// Stand-in for Minecraft.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
	/**
	 * Fixed at 1024 bytes; Netty buffers grow.
	 */
	private final ByteBuffer bytes = ByteBuffer.allocate(1024);
	private int readIndex;

	public void writeLong(long value) { bytes.putLong(value); }
	public long readLong() { long value = bytes.getLong(readIndex); readIndex += Long.BYTES; return value; }
}
