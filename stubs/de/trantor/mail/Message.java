// Stand-in for the Message class of the Mail4ME library, which no registry serves. It holds only
// what Senddata, Senddatat, Senddatas and Senddatap use: sender, recipient, subject and body lines.
package de.trantor.mail;

import java.util.Vector;

public class Message {

	String from, to, subject;

	Vector lines = new Vector();

	public Message(String from, String to, String subject) {
		this.from = from.trim();
		this.to = to.trim();
		this.subject = subject.trim();
	}

	public void addBodyLine(String line) {
		lines.addElement(line);
	}

	String getBody() {
		StringBuffer body = new StringBuffer();
		for (int i = 0; i < lines.size(); i++) {
			body.append(lines.elementAt(i)).append("\r\n");
		}
		return body.toString();
	}
}
