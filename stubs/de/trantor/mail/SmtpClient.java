// Stand-in for the SmtpClient class of the Mail4ME library, which no registry serves. It hands the
// SMTP work on to Jakarta Mail; every failure is thrown to the caller.
package de.trantor.mail;

import java.util.Properties;

import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

public class SmtpClient {

	private final String localHost;

	private Session session;

	private Transport transport;

	public SmtpClient(String localHost) {
		this.localHost = localHost;
	}

	public void open(String host) throws Exception {
		open(host, 25, false, null, null);
	}

	public void open(String host, int port, boolean ssl, String user, String password)
			throws Exception {
		Properties props = new Properties();
		props.put("mail.smtp.localhost", localHost);
		props.put("mail.smtp.auth", String.valueOf(user != null));
		session = Session.getInstance(props);
		transport = session.getTransport(ssl ? "smtps" : "smtp");
		transport.connect(host, port, user, password);
	}

	public void sendMessage(Message message) throws Exception {
		MimeMessage mime = new MimeMessage(session);
		mime.setFrom(new InternetAddress(message.from));
		mime.setRecipients(MimeMessage.RecipientType.TO, InternetAddress.parse(message.to));
		mime.setSubject(message.subject);
		mime.setText(message.getBody());
		transport.sendMessage(mime, mime.getAllRecipients());
	}

	public void close() throws Exception {
		if (transport != null) {
			transport.close();
		}
	}
}
