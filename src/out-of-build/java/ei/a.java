package ei;

import kh.Function1;
import kh.Function2;
import lh.DefaultConstructorMarker;
import ng.Metadata;
import xg.Continuation;
import xg.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0n\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0003\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\b\n\u0002\b\u000b\b'\u0018\0*\u0006\b\0\u0010\u0001 \u00002\u00020\u00022\u00020\u00032\b\u0012\u0004\u0012\u00028\u00000\u00042\u00020\u0005B\u0019\u0012\u0006\u0010/\u001a\u00020,\u0012\b\b\u0002\u0010=\u001a\u00020\u0010\u00a2\u0006\u0004\b>\u0010?J\u000f\u0010\u0007\u001a\u00020\u0006H\0\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0006H\u0014\u00a2\u0006\u0004\b\t\u0010\bJ\u000f\u0010\n\u001a\u00020\u0006H\0\u00a2\u0006\u0004\b\n\u0010\bJ\u0017\u0010\f\u001a\u00020\u00062\u0006\u0010\u000b\u001a\u00028\0H\u0014\u00a2\u0006\u0004\b\f\u0010\rJ\u001f\u0010\u0012\u001a\u00020\u00062\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u0011\u001a\u00020\u0010H\u0014\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u0019\u0010\u0016\u001a\u00020\u00062\b\u0010\u0015\u001a\u0004\u0018\u00010\u0014H\u0004\u00a2\u0006\u0004\b\u0016\u0010\rJ\u001e\u0010\u0019\u001a\u00020\u00062\f\u0010\u0018\u001a\b\u0012\u0004\u0012\u00028\u00000\u0017\u00f8\u0001\0\u00a2\u0006\u0004\b\u0019\u0010\rJ\u0017\u0010\u001b\u001a\u00020\u00062\u0006\u0010\u001a\u001a\u00020\u000eH\0\u00a2\u0006\u0004\b\u001b\u0010\u001cJ\u000f\u0010\u001e\u001a\u00020\u001dH\u0010\u00a2\u0006\u0004\b\u001e\u0010\u001fJ6\u0010$\u001a\u00020\u00062\u0006\u0010!\u001a\u00020 2\u001c\u0010#\u001a\u0018\b\u0001\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u0004\u0012\u0006\u0012\u0004\u0018\u00010\u00140\"\u00f8\u0001\0\u00a2\u0006\u0004\b$\u0010%JO\u0010*\u001a\u00020\u0006\"\u0004\b\u0001\u0010&2\u0006\u0010!\u001a\u00020 2\u0006\u0010'\u001a\u00028\u00012'\u0010#\u001a#\b\u0001\u0012\u0004\u0012\u00028\u0001\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u0004\u0012\u0006\u0012\u0004\u0018\u00010\u00140(\u00a2\u0006\u0002\b)\u00f8\u0001\0\u00a2\u0006\u0004\b*\u0010+R\u0016\u0010/\u001a\u00020,8\u0004@\u0005X\u0085\u0004\u00a2\u0006\u0006\n\u0004\b-\u0010.R\u001f\u00104\u001a\u00020,8\u0006@\u0006\u00a2\u0006\u0012\n\u0004\b0\u0010.\u0012\u0004\b3\u0010\b\u001a\u0004\b1\u00102R\u0016\u00108\u001a\u0002058P@\u0010X\u0090\u0004\u00a2\u0006\u0006\u001a\u0004\b6\u00107R\u0016\u0010:\u001a\u00020,8V@\u0016X\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b9\u00102R\u0016\u0010;\u001a\u00020\u00108V@\u0016X\u0096\u0004\u00a2\u0006\u0006\u001a\u0004\b;\u0010<\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006@",
   d2 = {"Lei/a;", "T", "Lei/o2;", "Lei/h2;", "Lxg/d;", "Lei/p0;", "Lng/e2;", "j1", "()V", "m1", "Q0", "value", "l1", "(Ljava/lang/Object;)V", "", "cause", "", "handled", "k1", "(Ljava/lang/Throwable;Z)V", "", "state", "P0", "Lng/y0;", "result", "resumeWith", "exception", "x0", "(Ljava/lang/Throwable;)V", "", "J0", "()Ljava/lang/String;", "Lei/s0;", "start", "Lkotlin/Function1;", "block", "o1", "(Lei/s0;Lkh/l;)V", "R", "receiver", "Lkotlin/Function2;", "Lng/t;", "n1", "(Lei/s0;Ljava/lang/Object;Lkh/p;)V", "Lxg/g;", "c", "Lxg/g;", "parentContext", "b", "getContext", "()Lxg/g;", "context$annotations", "context", "", "i1", "()I", "defaultResumeMode", "getCoroutineContext", "coroutineContext", "isActive", "()Z", "active", "<init>", "(Lxg/g;Z)V", "kotlinx-coroutines-core"},
   k = 1,
   mv = {1, 4, 0}
)
@d2_2
public abstract class a<T> extends o2_2 implements h2_2, Continuation<T>, CoroutineScope {
   @jh.d
   @NotNull
   public final CoroutineContext c;
   @NotNull
   private final CoroutineContext b;

   // Prefixes the coroutine name, when one is set, to the name string.
   @Override
   @NotNull
   public String J0() {
      String coroutineName = j0_2.b(this.b);
      return coroutineName == null ? super.J0() : "\"" + coroutineName + "\":" + super.J0();
   }

   @Override
   public final void P0(@Nullable Object state) {
      if (state instanceof CompletedExceptionally) {
         CompletedExceptionally completed = (CompletedExceptionally)state;
         this.k1(completed.a, completed.a());
      } else {
         this.l1((T)state);
      }

   }

   @Override
   public final void Q0() {
      this.m1();
   }

   public int i1() {
      return 0;
   }

   @Override
   @NotNull
   public final CoroutineContext getContext() {
      return this.b;
   }

   @Override
   @NotNull
   public CoroutineContext getCoroutineContext() {
      return this.b;
   }

   @Override
   public boolean isActive() {
      return super.isActive();
   }

   public void k1(@NotNull Throwable cause, boolean handled) {
   }

   public void l1(T value) {
   }

   public void m1() {
   }

   public final void j1() {
      this.y0(this.c.get(h2_2.X));
   }

   public final <R> void n1(@NotNull CoroutineStart start, R receiver, @NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
      this.j1();
      start.invoke(block, receiver, this);
   }

   public final void o1(@NotNull CoroutineStart start, @NotNull Function1<? super Continuation<? super T>, ? extends Object> block) {
      this.j1();
      start.invoke(block, this);
   }

   @Override
   public final void resumeWith(@NotNull Object result) {
      Object state = c0_2.a(result);
      int resumeMode = this.i1();
      this.H0(state, resumeMode);
   }

   @Override
   public final void x0(@NotNull Throwable exception) {
      m0_2.b(this.b, exception);
   }

   // Bit 1 of the mask selects the default value of active.
   public a(CoroutineContext parentContext, boolean active, int mask, DefaultConstructorMarker marker) {
      this(parentContext, (mask & 2) != 0 ? true : active);
   }

   public a(@NotNull CoroutineContext parentContext, boolean active) {
      super(active);
      this.c = parentContext;
      this.b = parentContext.plus(this);
   }
}
