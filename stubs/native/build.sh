#!/bin/sh
# Builds the plain JNI stand-in for the app's five native engine libraries (standin.c; not the engine)
# and puts it in <outdir> under the five names the app loads.
# Usage: sh stubs/native/build.sh <java.home> <outdir>   (<java.home> is the JDK root, as Maven's ${java.home} on 17)
set -e
if [ $# -ne 2 ]; then
	echo "usage: sh $0 <java.home> <outdir>" >&2
	exit 2
fi
JH=$1
OUT=$2
SRC=$(dirname "$0")/standin.c
if [ ! -f "$JH/include/jni.h" ]; then
	echo "$0: no $JH/include/jni.h (is $JH a JDK?)" >&2
	exit 1
fi
mkdir -p "$OUT"
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/libTalMap.so" "$SRC" -ldl
# Real copies, not links: the library finds its class from its own file name, and dlopen would
# hand back the already loaded library for a second name of the same file.
for NAME in TalMapRP TalMapMM SmartArchive ek-smartsr; do
	cp "$OUT/libTalMap.so" "$OUT/lib$NAME.so"
done
