/* Test clock, preloaded into the test JVMs (pom.xml): the wall clock reads as if the JVM had started
 * at TEST_CLOCK_START (seconds since 1970, UTC) and runs on from there. The monotonic clocks, which
 * timeouts and sleeps use, are left alone. (Debian's libfaketime also fakes timed waits, which makes
 * a JVM spin.) */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <stdlib.h>
#include <time.h>

static int (*real_clock_gettime)(clockid_t, struct timespec *);
static long long offset_ns;

__attribute__((constructor)) static void start_clock(void) {
	struct timespec now;
	const char *start = getenv("TEST_CLOCK_START");
	real_clock_gettime = dlsym(RTLD_NEXT, "clock_gettime");
	if (start != NULL && real_clock_gettime(CLOCK_REALTIME, &now) == 0)
		offset_ns = (atoll(start) - now.tv_sec) * 1000000000LL - now.tv_nsec;
}

int clock_gettime(clockid_t clock, struct timespec *ts) {
	int result = real_clock_gettime(clock, ts);
	if (result == 0 && (clock == CLOCK_REALTIME || clock == CLOCK_REALTIME_COARSE)) {
		long long ns = ts->tv_sec * 1000000000LL + ts->tv_nsec + offset_ns;
		ts->tv_sec = ns / 1000000000LL;
		ts->tv_nsec = ns % 1000000000LL;
	}
	return result;
}
