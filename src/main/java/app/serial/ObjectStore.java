/*
 * Stores a sequence of Serializable objects in one file and reads them back. ObjectWriter
 * serializes each writeObject call into an in-memory buffer, and flush then writes a 4-byte length
 * header followed by those bytes. ObjectReader checks that header against the rest of the file,
 * loads the payload into memory and deserializes objects in the order they were written. A writer
 * is single-use, so every object must be written before flush; a reader touches the file only on
 * its first readObject.
 */
package app.serial;

import app.log.LogUtils;
import app.util.ByteUtils;
import app.util.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Object对象文件存取工具
 *
 */
public class ObjectStore {

    public static ObjectReader openReader(File file) {
        return new ObjectReader(file);
    }

    public static ObjectWriter openWriter(File file) {
        return new ObjectWriter(file);
    }

    public static class ObjectReader {
        private File file;
        /**
         * Created once and reused, so consecutive readObject calls walk through the stored objects
         * in write order.
         */
        private ObjectInputStream input;

        private ObjectReader(File file) {
            this.file = file;
        }

        /**
         * Created lazily, so a missing or malformed file only fails on the first readObject call.
         */
        private ObjectInputStream getInputStream() throws IOException {
            if (null == input) {
                input = new ObjectInputStream(readPayload());
            }
            return input;
        }

        /** 文件格式：4字节数据长度头 + 序列化数据 */
        private ByteArrayInputStream readPayload() throws IOException {
            if (!file.exists()) {
                throw new FileNotFoundException(file.getAbsolutePath());
            }
            try (FileInputStream is = new FileInputStream(file)) {
                byte[] header = new byte[4];
                // Only an immediate end of file is caught here; the size check below rejects files
                // whose remaining bytes disagree with the header.
                if (-1 == is.read(header, 0, 4)) {
                    throw new IOException("malformed file header info:" + file.getName());
                }
                // The header must be decoded with the same byte order that ByteUtils.intToBytes
                // uses in ObjectWriter.flush.
                int expectSize = ByteUtils.bytesToInt(header);
                int available = is.available();
                // For a FileInputStream, available reports the bytes left after the header: a
                // 104-byte file with header 100 passes, while header 100 in a 90-byte file (86
                // left) or a header-only file (0 left) throws.
                if (available != expectSize || available == 0) {
                    throw new IOException("malformed file:" + file.getName());
                }
                byte[] data = new byte[available];
                int read = 0;
                int offset = 0;
                byte[] buf = new byte[8192];
                while ((read = is.read(buf)) != -1) {
                    System.arraycopy(buf, 0, data, offset, read);
                    offset += read;
                }
                // try-with-resources closes the file stream on return; the returned stream reads
                // only from the in-memory copy.
                return new ByteArrayInputStream(data);
            }
        }

        public <T extends Serializable> T readObject() throws IOException {
            try {
                // The cast is unchecked because of erasure, so a stored object of another type
                // surfaces as a ClassCastException where the caller assigns the result.
                return (T) getInputStream().readObject();
            } catch (ClassNotFoundException e) {
                // Wrapped so callers only have to handle IOException.
                throw new IOException(e);
            }
        }
    }

    public static class ObjectWriter {
        private File file;
        private ObjectOutputStream output;
        /**
         * Collects every serialized byte until flush copies them to the file.
         */
        private final ByteArrayOutputStream buffer;

        private ObjectWriter(File file) {
            this.file = file;
            buffer = new ByteArrayOutputStream();
        }

        private ObjectOutputStream getOutput() throws IOException {
            if (null == output) {
                // ObjectOutputStream writes its stream header into the buffer as soon as it is
                // constructed, and the reader's ObjectInputStream constructor expects that header
                // at the start of the payload.
                output = new ObjectOutputStream(buffer);
            }
            return output;
        }

        /**
         * Replaces the file with a 4-byte size header followed by the buffered bytes, then closes
         * the stream and buffer, so make every writeObject call before this. Nothing is written
         * if no object was written or the parent directory cannot be made. IO errors are logged,
         * not thrown.
         */
        public void flush() {
            try (ObjectOutputStream os = output;
                 ByteArrayOutputStream buf = buffer;) {
                // A null os means writeObject was never called; try-with-resources skips closing
                // null resources.
                if (null != os && FileUtils.ensureDirectory(file.getParentFile())) {
                    // Pushes bytes that ObjectOutputStream still holds internally into the buffer;
                    // without this step, buffer.size() and toByteArray could fall short of the
                    // last object.
                    os.flush();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // For example, 100 buffered bytes produce a 104-byte file whose header
                        // holds 100, which is the value readPayload compares against.
                        out.write(ByteUtils.intToBytes(buffer.size()));
                        out.write(buffer.toByteArray());
                        out.flush();
                    }
                }
            } catch (IOException e) {
                LogUtils.error("ObjectSerializer", e);
            }
        }

        public <T extends Serializable> void writeObject(T obj) throws IOException {
            getOutput().writeObject(obj);
        }
    }
}
