package app.bridge2

import aead.AesEaxParameters
import aead.AesEaxSerialization
import aead.AesGcmParameters
import aead.AesGcmSerialization
import aead.AesGcmSivParameters
import aead.AesGcmSivSerialization
import aead.ChaCha20Poly1305Key
import aead.ChaCha20Poly1305Serialization
import aead.XChaCha20Poly1305Key
import aead.XChaCha20Poly1305Serialization
import android.content.Context
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import builders.AesGcmSivKeyBuilder
import builders.TaggedBuilder
import bytes.ByteArrays
import callbacks.ErrorCallback
import com.google.android.gms.tasks.Task
import com.google.crypto.tink.internal.e_2
import com.google.crypto.tink.internal.t_2
import com.google.crypto.tink.shaded.protobuf.G_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.google.crypto.tink.shaded.protobuf.o_2
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import components.ComponentContainer
import components.ComponentFactory
import functions.Consumer
import functions.Mapper
import functions.Predicate
import keybuilders.AesEaxKeyBuilder
import keyproto.AesEaxKeyProto
import keyproto.AesGcmKeyProto
import keyproto.AesGcmSivKeyProto
import keyproto.ChaCha20Poly1305KeyProto
import keyproto.OutputPrefix
import keyproto.XChaCha20Poly1305KeyProto
import keys.Key
import platform.AppHandle
import reactive.LocationPredicate
import secrets.KeyMaterial
import streams.ModifierGroupStream
import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskContinuation
import versioning.VersionReporter
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour each method runs.
 */
class ModifierMapper(@JvmField val kind: Int) : ComponentFactory<Any?>,
    SuccessListener<Void?>,
    FailureListener,
    Mapper<Any?, Any?>,
    OnApplyWindowInsetsListener,
    ErrorCallback,
    Consumer<Throwable>,
    Predicate<Any?>,
    e_2,
    TaskContinuation<Any?, Int> {

  /**
   * Executes the mapping logic on the supplied input value.
   */
  override fun apply(o: Any?): Any? {
    return when (kind) {
      // Casts throw ClassCastException when the input type does not match the kind; e.g. kind 20
      // with 7 yields "7".
      20 -> java.lang.String.valueOf(o as Int)
      21 -> ModifierGroupStream.fromList(o as List<*>)
      else -> {
        o as ModifierItem
        o.id
      }
    }
  }

  override fun test(o: Any?): Boolean {
    return when (kind) {
      13 -> {
        o as ModifierItem
        // Throws NullPointerException when the item has no attributes.
        o.attributes!!.isSelected
      }
      14 -> {
        o as ModifierGroup
        val itemStream =
            ModifierGroupStream.fromList(o.modifierItems)
        // Kind 15 serves as the per-item selection test for the group's items.
        val selectionTest = ModifierMapper(15)
        // The result must be a Boolean or the cast throws.
        LocationPredicate(0, itemStream, selectionTest).evaluate() as Boolean
      }
      15 -> {
        o as ModifierItem
        o.attributes!!.isSelected
      }
      else -> {
        o as ModifierItem
        o.attributes!!.isSelected
      }
    }

  }

  @Throws(GeneralSecurityException::class)
  override fun c(serialization: t_2): Key {
    // Kinds 23 to 26 pick AES-EAX, AES-GCM, AES-GCM-SIV and ChaCha20-Poly1305; every other kind
    // falls through to XChaCha20-Poly1305.
    when (kind) {
      23 -> {
        // A wrong type URL fails through require with IllegalArgumentException, not
        // GeneralSecurityException, and before any parsing.
        require(
            (serialization.a as String) == "type.googleapis.com/google.crypto.tink.AesEaxKey") { "Wrong type URL in call to AesEaxParameters.parseParameters" }
        try {
          val proto = AesEaxKeyProto.parseFrom(serialization.c as h_2,
              o_2.a())
          // Any version other than 0 is rejected before key sizes are examined.
          if (proto.getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
          }
          val keySizeBytes = proto.getKeyValue().size()
          if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
            throw InvalidAlgorithmParameterException(String.format(
                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                keySizeBytes))
          }
          val ivSizeBytes = proto.getParams().getIvSize()
          // Unlike the GCM branch, the IV size is read from the proto and limited to 12 or 16
          // bytes.
          if (ivSizeBytes != 12 && ivSizeBytes != 16) {
            throw GeneralSecurityException(String.format(
                "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                ivSizeBytes))
          }
          val parameters =
              AesEaxSerialization.toVariant(serialization.e as OutputPrefix)
          // The third argument is fixed at 16 and is not read from the proto.
          val key = AesEaxParameters(keySizeBytes, ivSizeBytes, 16, parameters)
          val newBuilder = AesEaxKeyBuilder()
          newBuilder.keyBytes = null
          newBuilder.idRequirement = null
          newBuilder.parameters = key
          val keyData =
              proto.getKeyValue().m()
          newBuilder.keyBytes = KeyMaterial(ByteArrays.copyOf(keyData), 18)
          // A null id is passed through unchanged.
          newBuilder.idRequirement = serialization.f as Int?
          return newBuilder.build()
        } catch (e: G_2) {
          throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
      }
      24 -> {
        require(
            (serialization.a as String) == "type.googleapis.com/google.crypto.tink.AesGcmKey") { "Wrong type URL in call to AesGcmParameters.parseParameters" }
        try {
          val proto = AesGcmKeyProto.parseFrom(serialization.c as h_2,
              o_2.a())
          if (proto.getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
          }
          val keySizeBytes = proto.getKeyValue().size()
          if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
            throw InvalidAlgorithmParameterException(String.format(
                "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                keySizeBytes))
          }
          val parameters =
              AesGcmSerialization.toVariant(serialization.e as OutputPrefix)
          // No IV size is read from the proto here; fixed values 12 and 16 are passed.
          val variant = AesGcmParameters(keySizeBytes, 12, 16, parameters)
          val newBuilder = TaggedBuilder(6, false)
          newBuilder.keyBytes = null
          newBuilder.idRequirement = null
          newBuilder.parameters = variant
          val keyData =
              proto.getKeyValue().m()
          newBuilder.keyBytes = KeyMaterial(ByteArrays.copyOf(keyData), 18)
          newBuilder.idRequirement = serialization.f as Int?
          return newBuilder.build()
        } catch (e: G_2) {
          throw GeneralSecurityException("Parsing AesGcmKey failed")
        }
      }
      25 -> {
        require(
            (serialization.a as String) == "type.googleapis.com/google.crypto.tink.AesGcmSivKey") { "Wrong type URL in call to AesGcmSivParameters.parseParameters" }
        try {
          val proto = AesGcmSivKeyProto.parseFrom(serialization.c as h_2,
              o_2.a())
          if (proto.getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
          }
          val keySizeBytes = proto.getKeyValue().size()
          // GCM-SIV accepts only 16 and 32 bytes; a 24-byte key that passes the other AES branches
          // fails here.
          if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw InvalidAlgorithmParameterException(String.format(
                "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                keySizeBytes))
          }
          val parameters =
              AesGcmSivSerialization.toVariant(serialization.e as OutputPrefix)
          val key = AesGcmSivParameters(keySizeBytes, parameters)
          val newBuilder = AesGcmSivKeyBuilder()
          newBuilder.keyBytes = null
          newBuilder.idRequirement = null
          newBuilder.parameters = key
          val keyData =
              proto.getKeyValue().m()
          newBuilder.keyBytes = KeyMaterial(ByteArrays.copyOf(keyData), 18)
          newBuilder.idRequirement = serialization.f as Int?
          return newBuilder.build()
        } catch (e: G_2) {
          throw GeneralSecurityException("Parsing AesGcmSivKey failed")
        }
      }
      26 -> {
        require((serialization.a as String) == "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") { "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters" }
        try {
          val proto = ChaCha20Poly1305KeyProto.parseFrom(serialization.c as h_2,
              o_2.a())
          if (proto.getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
          }
          // This branch and the XChaCha20-Poly1305 branch make no key length check.
          val parameters =
              ChaCha20Poly1305Serialization.toVariant(serialization.e as OutputPrefix)
          val keyData =
              proto.getKeyValue().m()
          return ChaCha20Poly1305Key.create(parameters, KeyMaterial(ByteArrays.copyOf(keyData), 18), serialization.f as Int?)
        } catch (e: G_2) {
          throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
        }

      }
      else -> {
        require((serialization.a as String) == "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") { "Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters" }
        try {
          val proto = XChaCha20Poly1305KeyProto.parseFrom(serialization.c as h_2,
              o_2.a())
          if (proto.getVersion() != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
          }
          val parameters =
              XChaCha20Poly1305Serialization.toVariant(serialization.e as OutputPrefix)
          val keyData =
              proto.getKeyValue().m()
          return XChaCha20Poly1305Key.create(parameters, KeyMaterial(ByteArrays.copyOf(keyData), 18),
              serialization.f as Int?)
        } catch (e: G_2) {
          throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
        }
      }
    }

  }

  override fun then(task: Task<Any?>): Int {
    return when (kind) {
      28 -> {
        // Kind 28 maps every task to 403 regardless of its outcome; all other kinds yield -1.
        403
      }
      else -> {
        -1
      }
    }
  }

  override fun onError(exception: Exception) {
  }

  override fun accept(e: Throwable) {
    // Errors are ignored.
  }

  override fun onFailure(exception: Exception) {
    // The failure is only read, not reported.
    exception.message
  }

  override fun onSuccess(void: Void?) {
  }

  override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    // Both branches behave identically.
    return when (kind) {
      16 -> {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Replaces any padding the view already had with the system bar insets.
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        // Insets are returned unconsumed, so they are still dispatched onward.
        windowInsets
      }
      else -> {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        windowInsets
      }
    }

  }

  override fun create(container: ComponentContainer): Any? {
    return when (kind) {
      // Kind 0 builds an AddressHolder from the container's dependencies; every other kind
      // delegates to FirebaseInstallationsRegistrar.
      0 -> AddressHolder(container.get(Context::class.java),
          container.get(AppHandle::class.java).storageKey(),
          container.setOf(OrderAddressType::class.java), container.getProvider(VersionReporter::class.java))
      else -> FirebaseInstallationsRegistrar.a(container)
    }
  }
}
