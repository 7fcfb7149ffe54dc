/*
 * Stand-in for the game's native library (libgame.so), which is not part of this project: the two
 * native methods that the Java side calls print what they receive.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_zaltador_JniMethod_SetUserPassportAndPassword(JNIEnv *env, jclass cls,
		jstring passport, jstring password)
{
	const char *p = (*env)->GetStringUTFChars(env, passport, NULL);
	const char *s = (*env)->GetStringUTFChars(env, password, NULL);
	fprintf(stderr, "game: user %s session %s\n", p, s);
	fflush(stderr);
	(*env)->ReleaseStringUTFChars(env, passport, p);
	(*env)->ReleaseStringUTFChars(env, password, s);
}

JNIEXPORT void JNICALL Java_com_zaltador_controller_BJMAndroidTextFieldUtils_nativeSetEditTextPtr(JNIEnv *env,
		jclass cls, jobject editText, jint cppPtr)
{
	fprintf(stderr, "game: text field %d\n", (int) cppPtr);
	fflush(stderr);
}
