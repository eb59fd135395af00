/*
 * Plain JNI stand-in for the five native engine libraries the app loads: libTalMap.so, libTalMapRP.so,
 * libTalMapMM.so, libSmartArchive.so and libek-smartsr.so. It is NOT the engine and does none of its work.
 * One binary is built and copied to the five names (build.sh). In JNI_OnLoad it finds its own class from
 * its own file name, lists that class's native methods by reflection and registers each one to a plain
 * function picked by return type: void/boolean/byte/char/short/int/long -> 0/false, float -> 0.0f,
 * double -> 0.0, String -> "", primitive array -> a new zero-length array, any other object -> null.
 * Exception: TMNative.TMJEncryption2, TMJEncryption2IntSalt and TMJDecryption2 return the String they
 * are given, unchanged. Nothing here answers true (TMNative.TMJTalMapLC answers false).
 * The functions are declared (JNIEnv*, jclass) and ignore the arguments after those; the caller pops
 * them on x86_64 and arm64, so this is safe there.
 */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define TMNATIVE "com/telneren/gis/talmap/TMNative"

static const char *const classes[][2] = {
	{ "libTalMap.so",       TMNATIVE },
	{ "libTalMapRP.so",     "com/telneren/gis/talmaprp/TMRPNative" },
	{ "libTalMapMM.so",     "com/telneren/gis/talmapmm/TMMMNative" },
	{ "libSmartArchive.so", "com/telneren/smartarchive/SANative" },
	{ "libek-smartsr.so",   "com/telneren/gis/search/SmartSearch" },
};

static jlong   JNICALL ret_zero(JNIEnv *env, jclass c)   { return 0; }
static jfloat  JNICALL ret_float(JNIEnv *env, jclass c)  { return 0.0f; }
static jdouble JNICALL ret_double(JNIEnv *env, jclass c) { return 0.0; }
static jobject JNICALL ret_null(JNIEnv *env, jclass c)   { return NULL; }
static jstring JNICALL ret_string(JNIEnv *env, jclass c) { return (*env)->NewStringUTF(env, ""); }
static jarray  JNICALL ret_zarray(JNIEnv *env, jclass c) { return (*env)->NewBooleanArray(env, 0); }
static jarray  JNICALL ret_barray(JNIEnv *env, jclass c) { return (*env)->NewByteArray(env, 0); }
static jarray  JNICALL ret_carray(JNIEnv *env, jclass c) { return (*env)->NewCharArray(env, 0); }
static jarray  JNICALL ret_sarray(JNIEnv *env, jclass c) { return (*env)->NewShortArray(env, 0); }
static jarray  JNICALL ret_iarray(JNIEnv *env, jclass c) { return (*env)->NewIntArray(env, 0); }
static jarray  JNICALL ret_jarray(JNIEnv *env, jclass c) { return (*env)->NewLongArray(env, 0); }
static jarray  JNICALL ret_farray(JNIEnv *env, jclass c) { return (*env)->NewFloatArray(env, 0); }
static jarray  JNICALL ret_darray(JNIEnv *env, jclass c) { return (*env)->NewDoubleArray(env, 0); }
static jstring JNICALL pass_string(JNIEnv *env, jclass c, jstring s)         { return s; }
static jstring JNICALL pass_int_string(JNIEnv *env, jclass c, jint n, jstring s) { return s; }

#define STR "Ljava/lang/String;"

static void *pick(const char *cname, const char *name, const char *sig)
{
	const char *r = strchr(sig, ')') + 1;

	if (strcmp(cname, TMNATIVE) == 0) {
		if ((strcmp(name, "TMJEncryption2") == 0 || strcmp(name, "TMJDecryption2") == 0)
				&& strcmp(sig, "(" STR ")" STR) == 0)
			return (void *)pass_string;
		if (strcmp(name, "TMJEncryption2IntSalt") == 0 && strcmp(sig, "(I" STR ")" STR) == 0)
			return (void *)pass_int_string;
	}
	switch (r[0]) {
	case 'F': return (void *)ret_float;
	case 'D': return (void *)ret_double;
	case 'L': return strcmp(r, STR) == 0 ? (void *)ret_string : (void *)ret_null;
	case '[':
		switch (r[1]) {
		case 'Z': return (void *)ret_zarray;
		case 'B': return (void *)ret_barray;
		case 'C': return (void *)ret_carray;
		case 'S': return (void *)ret_sarray;
		case 'I': return (void *)ret_iarray;
		case 'J': return (void *)ret_jarray;
		case 'F': return (void *)ret_farray;
		case 'D': return (void *)ret_darray;
		default:  return (void *)ret_null;
		}
	default:  return (void *)ret_zero;	/* V Z B C S I J */
	}
}

static jint fail(JNIEnv *env, const char *what, const char *who)
{
	fprintf(stderr, "native stand-in: %s: %s\n", what, who);
	if (env != NULL && (*env)->ExceptionCheck(env))
		(*env)->ExceptionDescribe(env);		/* prints and clears it */
	return JNI_ERR;
}

#define CHECK(x, what) do { if ((x) == NULL || (*env)->ExceptionCheck(env)) return fail(env, what, cname); } while (0)
#define NO_EXCEPTION(what) do { if ((*env)->ExceptionCheck(env)) return fail(env, what, cname); } while (0)

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
	JNIEnv *env = NULL;
	Dl_info info;
	const char *base, *cname = NULL;
	jclass cls, cClass, cMethod, cModifier, cMethodType;
	jmethodID getDeclaredMethods, getModifiers, isNative, getName, getReturnType, getParameterTypes;
	jmethodID methodType, toDescriptor;
	jobjectArray methods;
	jsize i, n;

	if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK)
		return fail(NULL, "no JNIEnv", "JNI_OnLoad");
	if (dladdr((void *)ret_zero, &info) == 0 || info.dli_fname == NULL)
		return fail(env, "dladdr failed", "JNI_OnLoad");
	base = strrchr(info.dli_fname, '/');
	base = base != NULL ? base + 1 : info.dli_fname;
	for (i = 0; i < (jsize)(sizeof classes / sizeof classes[0]); i++)
		if (strcmp(base, classes[i][0]) == 0)
			cname = classes[i][1];
	if (cname == NULL)
		return fail(env, "no class known for this library name", base);

	/* The only app class looked up is this library's own; the others are JDK classes. */
	cls = (*env)->FindClass(env, cname);
	CHECK(cls, "class not found");
	cClass = (*env)->FindClass(env, "java/lang/Class");
	CHECK(cClass, "java/lang/Class");
	cMethod = (*env)->FindClass(env, "java/lang/reflect/Method");
	CHECK(cMethod, "java/lang/reflect/Method");
	cModifier = (*env)->FindClass(env, "java/lang/reflect/Modifier");
	CHECK(cModifier, "java/lang/reflect/Modifier");
	cMethodType = (*env)->FindClass(env, "java/lang/invoke/MethodType");
	CHECK(cMethodType, "java/lang/invoke/MethodType");
	getDeclaredMethods = (*env)->GetMethodID(env, cClass, "getDeclaredMethods", "()[Ljava/lang/reflect/Method;");
	CHECK(getDeclaredMethods, "Class.getDeclaredMethods");
	getModifiers = (*env)->GetMethodID(env, cMethod, "getModifiers", "()I");
	CHECK(getModifiers, "Method.getModifiers");
	getName = (*env)->GetMethodID(env, cMethod, "getName", "()" STR);
	CHECK(getName, "Method.getName");
	getReturnType = (*env)->GetMethodID(env, cMethod, "getReturnType", "()Ljava/lang/Class;");
	CHECK(getReturnType, "Method.getReturnType");
	getParameterTypes = (*env)->GetMethodID(env, cMethod, "getParameterTypes", "()[Ljava/lang/Class;");
	CHECK(getParameterTypes, "Method.getParameterTypes");
	isNative = (*env)->GetStaticMethodID(env, cModifier, "isNative", "(I)Z");
	CHECK(isNative, "Modifier.isNative");
	methodType = (*env)->GetStaticMethodID(env, cMethodType, "methodType",
			"(Ljava/lang/Class;[Ljava/lang/Class;)Ljava/lang/invoke/MethodType;");
	CHECK(methodType, "MethodType.methodType");
	toDescriptor = (*env)->GetMethodID(env, cMethodType, "toMethodDescriptorString", "()" STR);
	CHECK(toDescriptor, "MethodType.toMethodDescriptorString");

	methods = (*env)->CallObjectMethod(env, cls, getDeclaredMethods);
	CHECK(methods, "getDeclaredMethods failed");
	n = (*env)->GetArrayLength(env, methods);
	for (i = 0; i < n; i++) {
		jobject m, ret, params, mt;
		jstring jname, jsig;
		JNINativeMethod nm;
		jint mods;
		jboolean native;

		if ((*env)->PushLocalFrame(env, 16) != 0)
			return fail(env, "PushLocalFrame failed", cname);
		m = (*env)->GetObjectArrayElement(env, methods, i);
		CHECK(m, "no method");
		mods = (*env)->CallIntMethod(env, m, getModifiers);
		NO_EXCEPTION("getModifiers failed");
		native = (*env)->CallStaticBooleanMethod(env, cModifier, isNative, mods);
		NO_EXCEPTION("isNative failed");
		if (!native) {
			(*env)->PopLocalFrame(env, NULL);
			continue;
		}
		jname = (*env)->CallObjectMethod(env, m, getName);
		CHECK(jname, "getName failed");
		ret = (*env)->CallObjectMethod(env, m, getReturnType);
		CHECK(ret, "getReturnType failed");
		params = (*env)->CallObjectMethod(env, m, getParameterTypes);
		CHECK(params, "getParameterTypes failed");
		mt = (*env)->CallStaticObjectMethod(env, cMethodType, methodType, ret, params);
		CHECK(mt, "methodType failed");
		jsig = (*env)->CallObjectMethod(env, mt, toDescriptor);
		CHECK(jsig, "toMethodDescriptorString failed");
		nm.name = (char *)(*env)->GetStringUTFChars(env, jname, NULL);
		CHECK(nm.name, "GetStringUTFChars failed");
		nm.signature = (char *)(*env)->GetStringUTFChars(env, jsig, NULL);
		CHECK(nm.signature, "GetStringUTFChars failed");
		nm.fnPtr = pick(cname, nm.name, nm.signature);
		if ((*env)->RegisterNatives(env, cls, &nm, 1) != 0) {
			fprintf(stderr, "native stand-in: RegisterNatives failed for %s%s\n", nm.name, nm.signature);
			return fail(env, "RegisterNatives failed", cname);
		}
		(*env)->ReleaseStringUTFChars(env, jsig, nm.signature);
		(*env)->ReleaseStringUTFChars(env, jname, nm.name);
		(*env)->PopLocalFrame(env, NULL);
	}
	return JNI_VERSION_1_6;
}
