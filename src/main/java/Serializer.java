import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Writes and reads the few kinds of objects kept in saved state: one type byte, then the data.
 * Handles null, String, Vector (of these), Style (by name, read back as the registered
 * style of that name), Outline and a plain Object used as a lock.
 */
public final class Serializer {

	private static final byte TYPE_NULL = 0;
	private static final byte TYPE_STRING = 1;
	private static final byte TYPE_VECTOR = 2;
	private static final byte TYPE_STYLE = 3;
	private static final byte TYPE_OUTLINE = 4;
	private static final byte TYPE_OBJECT = 5;

	private Serializer() {
	}

	public static void serialize(Object o, DataOutputStream out) throws IOException {
		if (o == null) {
			out.writeByte(TYPE_NULL);
		} else if (o instanceof String) {
			out.writeByte(TYPE_STRING);
			out.writeUTF((String)o);
		} else if (o instanceof Vector) {
			Vector vector = (Vector)o;
			int size = vector.size();
			out.writeByte(TYPE_VECTOR);
			out.writeInt(size);
			for (int i = 0; i < size; i++) {
				serialize(vector.elementAt(i), out);
			}
		} else if (o instanceof Style) {
			out.writeByte(TYPE_STYLE);
			out.writeUTF(((Style)o).name);
		} else if (o instanceof Outline) {
			Outline outline = (Outline)o;
			out.writeByte(TYPE_OUTLINE);
			out.writeInt(outline.color);
			out.writeInt(outline.width);
			out.writeInt(outline.arcWidth);
			out.writeInt(outline.arcHeight);
		} else if (o.getClass() == Object.class) {
			// a lock: only its presence matters
			out.writeByte(TYPE_OBJECT);
		} else {
			throw new IOException("cannot serialize " + o.getClass().getName());
		}
	}

	public static Object deserialize(DataInputStream in) throws IOException {
		byte type = in.readByte();
		switch (type) {
		case TYPE_NULL:
			return null;
		case TYPE_STRING:
			return in.readUTF();
		case TYPE_VECTOR:
			int size = in.readInt();
			Vector vector = new Vector(size);
			for (int i = 0; i < size; i++) {
				vector.addElement(deserialize(in));
			}
			return vector;
		case TYPE_STYLE:
			String name = in.readUTF();
			Style style = (Style)StyleRegistry.styles.get(name);
			if (style == null) {
				throw new IOException("unknown style " + name);
			}
			return style;
		case TYPE_OUTLINE:
			return new Outline(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		case TYPE_OBJECT:
			return new Object();
		default:
			throw new IOException("unknown type " + type);
		}
	}
}
