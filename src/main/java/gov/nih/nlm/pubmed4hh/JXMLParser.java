/*
 * parse first moves onto the root's start tag and then walks the root's children. readEntry walks
 * one entry's children until the entry's end tag, and skip consumes whole elements of any other
 * name at either level. An Entry field stays null when its child element is absent.
 */
package gov.nih.nlm.pubmed4hh;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a feed whose root element holds <entry> elements. Each entry keeps the text of its
 * journal, count, title and link children; other elements are skipped.
 */
public class JXMLParser {

	public static class Entry {
		public String journal;
		public String count;
		public String title;
		public String link;
	}

	public List<Entry> parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		// This step is needed: without it, the loop's first nextTag would land on the root, whose
		// name is not "entry". skip would then consume the whole feed and the result would be an
		// empty list.
		parser.nextTag();
		List<Entry> entries = new ArrayList<Entry>();
		// The loop stops at the root's END_TAG. nextTag throws XmlPullParserException if it meets
		// text other than whitespace between tags.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (parser.getName().equals("entry")) {
				entries.add(readEntry(parser));
			} else {
				skip(parser);
			}
		}
		return entries;
	}

	private Entry readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
		Entry entry = new Entry();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if (name.equals("journal")) {
				// nextText leaves the parser on this child's end tag, so the loop's next nextTag
				// reaches the following sibling.
				entry.journal = parser.nextText();
			} else if (name.equals("count")) {
				entry.count = parser.nextText();
			} else if (name.equals("title")) {
				entry.title = parser.nextText();
			} else if (name.equals("link")) {
				entry.link = parser.nextText();
			} else {
				skip(parser);
			}
		}
		// An entry holding only <count>, for example, returns with journal, title and link all
		// null.
		return entry;
	}

	// Skips the element at the parser's start tag, with all that it holds.
	private void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Depth starts at 1 because the parser already sits on the element's start tag. For
		// <a><b/></a>: START b gives 2, END b gives 1 and END a gives 0, which stops the loop with
		// the parser on </a>.
		int depth = 1;
		while (depth != 0) {
			int event = parser.next();
			if (event == XmlPullParser.END_TAG) {
				depth--;
			} else if (event == XmlPullParser.START_TAG) {
				depth++;
			}
		}
	}
}
