#!/usr/bin/env perl
# Writes the R class of each library and of the app packages without a hand-kept R.java, from the
# app's R.java that aapt made (one table for all): a library's R holds the entries its R.txt names,
# an app package's R holds them all.
# Usage: rclasses.pl APP_R_JAVA OUT_DIR (LIB_R_TXT=PACKAGE | PACKAGE)...
use strict; use warnings;
my ($appR, $out, @targets) = @ARGV;
open my $fh, '<', $appR or die "$appR: $!";
my $src = do { local $/; <$fh> };
$src =~ s{/\*.*?\*/}{}gs;
$src =~ s{//[^\n]*}{}g;
my (%decl, @types, %names);
while ($src =~ /public static final class (\w+) \{(.*?)\n    \}/gs) {
    my ($type, $body) = ($1, $2);
    push @types, $type;
    while ($body =~ /public static final (int(?:\[\])?) (\w+)\s*=\s*(.*?);/gs) {
        my ($kind, $name, $value) = ($1, $2, $3);
        $value =~ s/\s+/ /g;
        $decl{$type}{$name} = "        public static final $kind $name = $value;\n";
        push @{$names{$type}}, $name;
    }
}
for my $target (@targets) {
    my ($rtxt, $pkg) = $target =~ /=/ ? split(/=/, $target, 2) : (undef, $target);
    my %want;
    if (defined $rtxt) {
        open my $r, '<', $rtxt or die "$rtxt: $!";
        while (<$r>) { $want{$1}{$2} = 1 if /^int(?:\[\])? (\w+) (\w+) /; }
    }
    (my $dir = "$out/$pkg") =~ s{\.}{/}g;
    system('mkdir', '-p', $dir) == 0 or die;
    open my $w, '>', "$dir/R.java" or die "$dir/R.java: $!";
    print $w "package $pkg;\n\npublic final class R {\n";
    for my $type (@types) {
        my @n = grep { !defined $rtxt || $want{$type}{$_} } @{$names{$type}};
        # A library's index of an android: attribute newer than the framework aapt compiles against
        # (android:lStar) names the index of the library's own attribute of that name.
        my @alias;
        if (defined $rtxt && $type eq 'styleable') {
            for my $name (sort keys %{$want{$type}}) {
                next if exists $decl{$type}{$name};
                (my $own = $name) =~ s/_android_/_/;
                next unless $own ne $name && exists $decl{$type}{$own};
                (my $line = $decl{$type}{$own}) =~ s/\b\Q$own\E\b/$name/;
                push @alias, $line;
            }
        }
        next unless @n || @alias;
        print $w "    public static final class $type {\n", (map { $decl{$type}{$_} } @n), @alias, "    }\n";
    }
    print $w "}\n";
    close $w;
}
