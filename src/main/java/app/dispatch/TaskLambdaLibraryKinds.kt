// Not built (on not-built.txt): the cases of app.dispatch.TaskLambda that copy library code: Lottie's cache file
// write (0, started by the listed app/dispatch3/OwnerProvider), kotlin-reflect (1, 2, 5), navigation's FragmentNavigator
// (4) and okhttp's CertificatePinner (6 and the last case), with their secondary constructors and the imports TaskLambda
// no longer uses; the libraries' own classes do this work. TaskLambda keeps the app case 3.

    // TaskLambda (imports)
import android.util.Log
import androidx.navigation.fragment.FragmentNavigator
import java.io.ByteArrayInputStream
import java.io.File
import java.lang.reflect.Type
import java.security.cert.X509Certificate

    // TaskLambda secondary constructors (kinds 4 and 6)
    /**
     * The entry is not captured; action 4 walks every entry held by the state instead.
     */
    constructor(
            entry: androidx.navigation.m_2,
            state: androidx.navigation.p_2,
            navigator: FragmentNavigator,
            fragment: androidx.fragment.app.E_2
    ) : this(state, navigator, fragment, 4)

    /**
     * The hostname goes in the second slot and the certificates in the third, the reverse of the
     * parameter order; action 6 reads them that way.
     */
    constructor(
            pinner: ud.g_2,
            certificates: List<*>,
            hostname: String
    ) : this(pinner, hostname, certificates, 6)

    // TaskLambda case 0 (was line 49)
                0 -> {
                    // Each capture slot is cast to the type this case expects, and a mismatch
                    // throws ClassCastException before anything touches the disk.
                    val cachePath = first as CachePath
                    val implicitDirectoryCreation = File(cachePath.path)
                    // mkdirs also creates any missing parents. Its boolean result is not checked,
                    // so a failed directory creation shows up only as an IOException from
                    // createNewFile below.
                    if (!implicitDirectoryCreation.exists()) {
                        implicitDirectoryCreation.mkdirs()
                    }
                    // The cast binds to the file name alone, so a null name still concatenates and
                    // yields a file literally named "null".
                    val implicitFileCreation = File(cachePath.path + "/" + second as String?)
                    // exists is checked first because createNewFile returns false rather than
                    // replacing an existing file. In both cases the write below then goes to the
                    // same file.
                    if (!implicitFileCreation.exists()) {
                        implicitFileCreation.createNewFile()
                    }
                    // Any existing content is overwritten; creating the directory and file first
                    // keeps writeBytes from failing on a missing parent.
                    implicitFileCreation.writeBytes(third as ByteArray)
                    Unit
                }
    // TaskLambda case 1 (was line 66)
                1 -> {
                    // The third capture is cast through a chain of fields to reach the value
                    // passed along with the stream. Whatever the first capture's b call returns
                    // becomes this case's value.
                    val registry = ((third as Ic.q_2).b.a as Gc.k).p
                    (first as uc.b_2).b(second as ByteArrayInputStream, registry)
                }
    // TaskLambda case 2 (was line 70)
                2 -> {
                    // Only a classifier of type Vb.f_2 goes on. Any other one ends the case with a
                    // Pb.u0_2 error that names it.
                    val classifier = (first as Kc.y).T().g()
                    if (classifier !is Vb.f_2) {
                        throw Pb.u0_2("Supertype not a class: $classifier")
                    }
                    // A null result here ends the case below with an error naming the owner and
                    // the classifier.
                    val superClass = Pb.E0_2.j(classifier)
                    val owner = second as Pb.w_2
                    if (superClass == null) {
                        throw Pb.u0_2("Unsupported superclass of $owner: $classifier")
                    }
                    val jClass = (third as Pb.z_2).b
                    val genericSuperclass: Type
                    // The reflective generic type is taken from the superclass when it matches,
                    // otherwise from the interface at the same index, since getInterfaces and
                    // getGenericInterfaces share ordering.
                    if (jClass.superclass == superClass) {
                        genericSuperclass = jClass.genericSuperclass
                    } else {
                        // Example: with interfaces [A, B] and superClass B, the index is 1 and
                        // genericInterfaces[1] is used. When neither the superclass nor an
                        // interface matches, indexOf gives -1 and the error below is thrown.
                        val index = jClass.interfaces.indexOf(superClass)
                        if (index < 0) {
                            throw Pb.u0_2("No superclass of $owner in Java reflection for $classifier")
                        }
                        genericSuperclass = jClass.genericInterfaces[index]
                    }
                    // The block's value is the reflective Type, so this case yields a
                    // java.lang.reflect.Type rather than Unit.
                    genericSuperclass
                }
    // TaskLambda case 4 (was line 117)
                4 -> {
                    val state = first as androidx.navigation.p_2
                    // The entries come from a field chain of the state, cast unchecked to an
                    // Iterable of entries. The fragment from third is used only in the log text.
                    for (entry in (state.f.a as bd.t0).value as Iterable<androidx.navigation.m_2>) {
                        // Logging depends on FragmentNavigator.n(), but marking each entry
                        // complete does not.
                        if (FragmentNavigator.n()) {
                            Log.v(
                                    "FragmentNavigator",
                                    "Marking transition complete for entry $entry due to fragment " +
                                            "${third as androidx.fragment.app.E_2} viewmodel being cleared"
                            )
                        }
                        // Every entry in the state is marked complete, not only the one this
                        // fragment showed.
                        state.a(entry)
                    }
                    Unit
                }
    // TaskLambda case 5 (was line 133)
                5 -> {
                    val scope = first as ic.z_2
                    val manager = (scope.b.b as hc.a_2).a
                    // The compute object is built from the scope and the second and third
                    // captures. It is then passed to Jc.h_2 together with the manager read from
                    // the scope's fields, and Jc.h_2's result is this case's value.
                    val compute = ic.x(scope, second as bc.t_2, third as gc.h_2)
                    Jc.h_2(manager, compute)
                }
    // TaskLambda case 6 (was line 139)
                6 -> {
                    val cleaner = (first as ud.g_2).b
                    // Casting to List<*> only checks that third is a List. The map below checks
                    // each element and throws ClassCastException at the first one that is not an
                    // X509Certificate, whether or not the list came from the cleaner.
                    val chain = third as List<*>
                    // When no cleaner is set, the chain passes through unchanged and each element
                    // must still be an X509Certificate.
                    val cleaned = cleaner?.f(second as String?, chain)
                    (cleaned ?: chain).map { it as X509Certificate }
                }
    // TaskLambda case else (was line 147)
                else -> {
                    // This path assumes a cleaner exists and throws NullPointerException
                    // otherwise.
                    val cleaner = (first as ud.g_2).b!!
                    // Unlike case 6, the chain comes from the second capture and the string
                    // argument from the third. The cleaner's result is returned without the
                    // per-element casts.
                    val chain = (second as ud.m_2).a()
                    cleaner.f(
                            (third as ud.a_2).h.d,
                            chain
                    )
                }
