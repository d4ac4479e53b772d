/*
 * Extends the Simple XML Persister so that reads first check the document's root element name
 * against the target class: the @Root name, or the class's simple name when @Root is missing or
 * its name is empty. A mismatch throws an Exception naming both. Most read overloads run
 * checkRootName on the same source and then delegate to Persister, while the InputStream overloads
 * skip the check. The Class-typed Reader overloads first drain the reader into a String so that
 * the check and the parse each get the full text.
 */
package hu.meldalio.moziarena.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.Scanner;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeBuilder;

public class CustomPersister extends Persister {
	
	public CustomPersister() {
		super();
	}

	public <T> void checkRootName(Class<? extends T> type, File source) throws Exception {
		InputStream data = new FileInputStream(source);
		// A file stream cannot be reset, so it is read here without the stream variant's reset.
		this.checkRootName(type, NodeBuilder.read(data));
	}

	public <T> void checkRootName(Class<? extends T> type, InputStream source) throws Exception {
		// reset rewinds to the last mark; for the ByteArrayInputStream built by the String
		// overload that is the start of the data. A stream without mark support throws IOException
		// here.
		source.reset();
		InputNode node = NodeBuilder.read(source);
		this.checkRootName(type,node);
	}

	public <T> void checkRootName(Class<? extends T> type, Reader source) throws Exception {
		InputNode node = NodeBuilder.read(source);
		this.checkRootName(type,node);
	}

	public <T> void checkRootName(Class<? extends T> type, String data)	throws Exception {
		// The text is encoded as UTF-8 so the parser sees the same bytes the String held.
		InputStream source = new ByteArrayInputStream(data.getBytes(Charset.forName("UTF-8")));
		this.checkRootName(type,source);
	}

	public <T> void checkRootName(Class<? extends T> type, InputNode node)	throws Exception {
		try {
			String expected;
			Root root;
			try {
				root = (Root) type.getAnnotation(Root.class);
				// Only a root node is checked; a non-root InputNode passes without comparison.
				if (node.isRoot()) {
					// fall back to the class name when no root name is declared
					if (root == null || (expected = root.name()).isEmpty()) {
						expected = type.getSimpleName();
					}
					String given = node.getName();
					// Example: a class annotated @Root(name="bill") read from a document whose
					// root is <bills> fails with "bills" found instead of "bill".
					if (expected != null && !(expected.equals(given))) {
						throw new Exception("Root node matching failed (\"" + given
								+ "\" found instead of \"" + expected + "\")");
					}
				}
			} catch (Exception ex) {
				throw ex;
			}
		} catch (Exception ex) {
			throw ex;
		}
	}

	// read object from XML:
	// read (T,File)
	// read (T,InputStream)
	// read (T,Reader)
	// read (T,InputNode)
	// read (T,String)

	// read (Class<? extends T>, XXX) variants

	@Override
	public <T> T read(Class<? extends T> type, File source) throws Exception {
		// The file is opened once for the check and again by Persister, so it is read twice.
		checkRootName(type, source);
		return super.read(type, source);
	}

	@Override
	public <T> T read(Class<? extends T> type, File source, boolean strict) throws Exception {		
		checkRootName(type, source);
		return super.read(type, source, strict);
	}

	@Override
	public <T> T read(Class<? extends T> type, InputStream source) throws Exception {
		// InputStream sources go straight to Persister without a root check.
		return super.read(type, source);
	}

	@Override
	public <T> T read(Class<? extends T> type, InputStream source, boolean strict) throws Exception {
		return super.read(type, source, strict);
	}

	@Override
	public <T> T read(Class<? extends T> type, Reader source) throws Exception {
		// the root check reads the reader, so the check and the read each take its text
		String data = new Scanner(source).useDelimiter("\\A").next();
		checkRootName(type, data);
		return super.read(type, new StringReader(data));
	}

	@Override
	public <T> T read(Class<? extends T> type, Reader source, boolean strict) throws Exception {
		// the root check reads the reader, so the check and the read each take its text
		String data = new Scanner(source).useDelimiter("\\A").next();
		checkRootName(type, data);
		return super.read(type, new StringReader(data), strict);
	}

	@Override
	public <T> T read(Class<? extends T> type, String source) throws Exception {
		// The check builds its own byte stream from the string, so the text is parsed twice.
		checkRootName(type, source);
		return super.read(type, source);
	}

	@Override
	public <T> T read(Class<? extends T> type, String source, boolean strict) throws Exception {
		checkRootName(type, source);
		return super.read(type, source, strict);
	}

	@Override
	public <T> T read(Class<? extends T> type, InputNode source) throws Exception {
		// The check reads only the node's name and then hands the same node to Persister.
		checkRootName(type, source);
		return super.read(type, source);
	}

	@Override
	public <T> T read(Class<? extends T> type, InputNode source, boolean strict) throws Exception {
		checkRootName(type, source);
		return super.read(type, source, strict);
	}

	// read (T,XXX) variants

	@Override
	public <T> T read(T object, File source) throws Exception {
		// The object's runtime class supplies the expected root name, not the declared type T.
		checkRootName((Class<T>) object.getClass(), source);
		return super.read(object, source);
	}

	@Override
	public <T> T read(T object, File source, boolean strict) throws Exception {
		checkRootName((Class<T>) object.getClass(), source);
		return super.read(object, source, strict);
	}

	@Override
	public <T> T read(T object, InputStream source) throws Exception {
		return super.read(object, source);
	}

	@Override
	public <T> T read(T object, InputStream source, boolean strict) throws Exception {
		return super.read(object, source, strict);
	}

	@Override
	public <T> T read(T object, Reader source) throws Exception {
		checkRootName((Class<T>) object.getClass(), source);
		return super.read(object, source);
	}

	@Override
	public <T> T read(T object, Reader source, boolean strict) throws Exception {
		checkRootName((Class<T>) object.getClass(), source);
		return super.read(object, source, strict);
	}

	@Override
	public <T> T read(T object, String source) throws Exception {
		checkRootName((Class<T>) object.getClass(), source);
		return super.read(object, source);
	}

	@Override
	public <T> T read(T object, String source, boolean strict) throws Exception {
		checkRootName((Class<T>) object.getClass(), source);
		return super.read(object, source, strict);
	}

	@Override
	public <T> T read(T object, InputNode source) throws Exception {
		checkRootName((Class<T>) object.getClass(), source);
		return super.read(object, source);
	}

	@Override
	public <T> T read(T object, InputNode source, boolean strict) throws Exception {
		checkRootName((Class<T>) object.getClass(), source);
		return super.read(object, source, strict);
	}

}
