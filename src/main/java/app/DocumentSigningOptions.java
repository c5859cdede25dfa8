/*
 * Holds settings for signing a form field into an output stream. The public constructor forwards
 * only the biometric data and signature contents to a private one. That constructor passes ik.b
 * the condition that the two are not both set. Builder stores the form field and destination as
 * final fields and leaves the appearance, metadata, number, biometric data and contents as public
 * fields to set afterwards.
 */
package app;

import com.pspdfkit.internal.ik;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureMetadata;

import java.io.OutputStream;

public class DocumentSigningOptions {

	public DocumentSigningOptions(SigningFormField signatureFormField, OutputStream destination, BiometricSignatureData biometricSignatureData, SignatureAppearance signatureAppearance, SignatureMetadata signatureMetadata, SigningContents signatureContents, Integer number) {
		this(biometricSignatureData, signatureContents);
	}

	private DocumentSigningOptions(BiometricSignatureData biometricSignatureData, SigningContents signatureContents) {
		// The condition is false only when both values are non-null; one alone, or neither, makes
		// it true.
		ik.b(signatureContents == null || biometricSignatureData == null, "signatureContents and biometricSignatureData can't be used together.");
	}

	public static final class Builder {

		public final SigningFormField signatureFormField;
		public SignatureAppearance signatureAppearance;
		public BiometricSignatureData biometricData;
		public SignatureMetadata metadata;
		public Integer number;
		public final OutputStream destination;
		public SigningContents signatureContents;

		public Builder(SigningFormField formField, OutputStream outputstream) {
			ik.a(formField, "signatureFormField");
			ik.a(outputstream, "destination");
			signatureFormField = formField;
			destination = outputstream;
		}
	}

}
